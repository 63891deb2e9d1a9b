// Stand-in for LiveKit's audio switching (a device): it records the selected output device class.
package com.livekit.reactnative.audio;

public class AudioSwitchManager {
    public Class<?> selectedDevice;

    public static void b(AudioSwitchManager manager, Class<?> device) {
        manager.selectedDevice = device;
    }
}
