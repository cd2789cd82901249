/* Stand-in for android.arch.lifecycle (Android Architecture Components 1.1, not served by Maven Central):
 * only the members that the support library 28.0.0 calls. */
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
