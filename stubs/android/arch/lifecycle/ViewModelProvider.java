/* Stand-in for android.arch.lifecycle (Android Architecture Components 1.1, not served by Maven Central):
 * only the members that the support library 28.0.0 calls. */
package android.arch.lifecycle;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = modelClass.getName();
        ViewModel model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.put(key, model);
        }
        return (T) model;
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
