/*
 * Step counter paired with a lock object for callers to synchronize on.
 */
package unnamed;

public class LockedState {
    public final Object lock = new Object();
    public int step;

    public void advance() {
        step++;
    }
}
