/*
 * Raw options map and the width, height and frame rate read from it.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;

public class VideoCaptureOptions {
    public ReadableMap options;
    public int width;
    public int height;
    public int frameRate;
}
