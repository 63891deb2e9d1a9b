/*
 * Single-method listener that receives ListenerEvent values.
 */
package unnamed;

public interface ValueListener {
    void onValue(ListenerEvent event);
}
