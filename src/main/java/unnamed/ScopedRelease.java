/*
 * Wraps a semaphore; each release call hands one permit back to it.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class ScopedRelease {
    public final Semaphore semaphore;

    public ScopedRelease(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    public void release() {
        semaphore.release();
    }
}
