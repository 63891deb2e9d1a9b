/*
 * Maps an Android audio device to a route name by its type alone. Speaker, earpiece, Bluetooth SCO
 * or A2DP, and wired or USB headsets each get a fixed name.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;

public class AudioDeviceResolver {
    public static String resolve(Context context, AudioDeviceConfig config, AudioDeviceInfo device) {
        switch (device.getType()) {
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "speaker";
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "earpiece";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return "bluetooth";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "headset";
            // Any other type falls back to the config, so TYPE_HDMI with a config of "default"
            // returns "default".
            default:
                return config.defaultRoute;
        }
    }
}
