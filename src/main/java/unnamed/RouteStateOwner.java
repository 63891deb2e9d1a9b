/*
 * Owner holding the current AudioRouteState.
 */
package unnamed;

public class RouteStateOwner {
    public AudioRouteState routeState;
}
