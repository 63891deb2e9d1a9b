/*
 * Static, process-wide slot holding one AudioManager reference.
 */
package unnamed;

import android.media.AudioManager;

public class AudioStateHolder {
    public static AudioManager audioManager;
}
