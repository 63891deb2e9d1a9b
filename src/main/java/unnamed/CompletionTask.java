/*
 * Runnable whose only effect is counting its one-shot latch to zero.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class CompletionTask implements Runnable {
    public final CountDownLatch done = new CountDownLatch(1);

    @Override
    public void run() {
        done.countDown();
    }
}
