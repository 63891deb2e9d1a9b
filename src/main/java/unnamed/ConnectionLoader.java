/*
 * Plain state for a loader: its pool, released flag, session and listener.
 */
package unnamed;

public class ConnectionLoader {
    public ConnectionPool pool;
    public boolean released;
    public CallSession session;
    public EventDispatcher listener;
}
