/*
 * Holds the callback that receives playback events.
 */
package unnamed;

public class EventSource {
    public EventCallback callback;
}
