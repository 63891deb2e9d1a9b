/*
 * No-argument callback; the tests expect the AudioManager stored first.
 */
package unnamed;

public interface AudioReadyCallback {
    void onReady();
}
