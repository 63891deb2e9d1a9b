/*
 * Mutable routing state: context, config, current device and the route name, which update
 * overwrites.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;

public class AudioRouteState {
    public Context context;
    public AudioDeviceConfig config;
    public AudioDeviceInfo device;
    public String route;

    public void update(String route) {
        this.route = route;
    }
}
