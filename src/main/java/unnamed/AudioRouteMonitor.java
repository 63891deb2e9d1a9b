/*
 * Plain holder for a handler, a route listener and a session.
 */
package unnamed;

import android.os.Handler;

public class AudioRouteMonitor {
    public Handler handler;
    public RouteListenerRef routeListener;
    public CallSession session;
}
