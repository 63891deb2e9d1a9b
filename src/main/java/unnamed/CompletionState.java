/*
 * Result slot that FutureDefaults swaps atomically; its field updater requires value to be
 * volatile. The latch marks completion once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class CompletionState {
    public volatile Object value;
    public final CountDownLatch done = new CountDownLatch(1);
}
