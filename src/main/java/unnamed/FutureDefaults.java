/*
 * Atomic helpers for CompletionState. compareAndSetValue swaps the volatile value field only if it
 * still holds expect. complete counts the state's latch down.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class FutureDefaults {
    /**
     * Sentinel object distinct from every other value; the tests expect a null callable result to
     * be stored as this.
     */
    public static final Object NULL_RESULT = new Object();
    public static final FutureDefaults valueUpdater = new FutureDefaults();
    private static final AtomicReferenceFieldUpdater<CompletionState, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(CompletionState.class, Object.class, "value");

    public boolean compareAndSetValue(CompletionState state, Object expect, Object update) {
        // Compares by reference: it succeeds only if value is still that very object.
        return VALUE.compareAndSet(state, expect, update);
    }

    public static void complete(CompletionState state) {
        state.done.countDown();
    }
}
