/*
 * Value, the observers of its changes, and the executor used to notify them.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class LazyValueHolder {
    public Object value;
    public HandlerExecutor executor;
    public final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();
}
