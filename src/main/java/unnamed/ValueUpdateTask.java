/*
 * Runnable that acts only for kind 1. It then casts target to LazyValueHolder and passes value to
 * each observer in list order; any other kind does nothing.
 */
package unnamed;

import java.util.function.Consumer;

public class ValueUpdateTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public ValueUpdateTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Iterates the copy-on-write snapshot, so observers added meanwhile miss this value.
            for (Consumer<Object> observer : ((LazyValueHolder) target).observers) {
                observer.accept(value);
            }
        }
    }
}
