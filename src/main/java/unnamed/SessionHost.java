/*
 * Readiness flag; ensureReady throws IllegalStateException while it is false.
 */
package unnamed;

public class SessionHost {
    public boolean ready;

    public void ensureReady() {
        if (!ready) {
            throw new IllegalStateException("Session host is not ready");
        }
    }
}
