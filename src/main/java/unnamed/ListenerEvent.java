/*
 * Immutable event carrying one arbitrary value to a ValueListener.
 */
package unnamed;

public class ListenerEvent {
    public final Object value;

    public ListenerEvent(Object value) {
        this.value = value;
    }
}
