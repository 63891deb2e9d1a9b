/*
 * Single-method receiver for PlaybackEvent objects.
 */
package unnamed;

public interface EventCallback {
    void onEvent(PlaybackEvent event);
}
