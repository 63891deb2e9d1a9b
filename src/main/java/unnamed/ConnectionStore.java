/*
 * Wrapper exposing the LoaderTracker that maps content URIs to loaders.
 */
package unnamed;

public class ConnectionStore {
    public LoaderTracker tracker;
}
