/* Stand-in for android.arch.lifecycle (Android Architecture Components 1.1, not served by Maven Central):
 * only the members that the support library 28.0.0 calls. */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    ViewModel get(String key) {
        return models.get(key);
    }

    void put(String key, ViewModel model) {
        // A replaced model gets no onCleared here, unlike the real store.
        models.put(key, model);
    }

    public void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
