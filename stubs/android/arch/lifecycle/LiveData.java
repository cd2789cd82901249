/* Stand-in for android.arch.lifecycle (Android Architecture Components 1.1, not served by Maven Central):
 * only the members that the support library 28.0.0 calls. */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers.add(observer);
        if (observers.size() == 1) {
            onActive();
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) && observers.isEmpty()) {
            onInactive();
        }
    }

    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    /**
     * Unlike the library, which posts the value to the main thread for later delivery, this stub
     * sets it at once on the calling thread.
     */
    protected void postValue(T value) {
        setValue(value);
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
