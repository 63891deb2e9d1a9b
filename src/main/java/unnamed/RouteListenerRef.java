/*
 * Empty reference object standing for a route listener.
 */
package unnamed;

public class RouteListenerRef {
}
