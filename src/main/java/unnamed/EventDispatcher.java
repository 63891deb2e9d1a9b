/*
 * For each listener in list order, dispatch runs a kind-19 DispatchTask synchronously on the
 * calling thread with the event.
 */
package unnamed;

import java.util.List;

public class EventDispatcher {
    public Object source;

    public static void dispatch(List<EventDispatcher> listeners, PlaybackEvent event) {
        for (EventDispatcher dispatcher : listeners) {
            new DispatchTask(dispatcher, 19, event).run();
        }
    }
}
