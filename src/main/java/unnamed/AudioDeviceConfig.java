/*
 * Route name that AudioDeviceResolver returns for any unmapped device type.
 */
package unnamed;

public class AudioDeviceConfig {
    public final String defaultRoute;

    public AudioDeviceConfig(String defaultRoute) {
        this.defaultRoute = defaultRoute;
    }
}
