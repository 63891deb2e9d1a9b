/*
 * Calls every registered handler in order with the same event and result. The copy-on-write list
 * lets handlers change it while a dispatch is running.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class CallEventController {
    public final List<BiConsumer<CallEvent, Object>> handlers = new CopyOnWriteArrayList<>();

    public void dispatch(CallEvent event, Object result) {
        for (BiConsumer<CallEvent, Object> handler : handlers) {
            handler.accept(event, result);
        }
    }
}
