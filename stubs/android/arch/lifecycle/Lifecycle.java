/* Stand-in for android.arch.lifecycle (Android Architecture Components 1.1, not served by Maven Central):
 * only the members that the support library 28.0.0 calls. */
package android.arch.lifecycle;

/**
 * No addObserver or removeObserver here, unlike the library.
 */
public abstract class Lifecycle {

    public abstract State getCurrentState();

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
