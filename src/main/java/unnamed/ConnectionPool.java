/*
 * Pool state with an active count, a looper and the loaders that joined it. acquire returns a new
 * CallSession whose value is the given params.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPool {
    public int activeCount;
    public Looper looper;
    public final List<Object> loaders = new ArrayList<>();

    public CallSession acquire(Looper looper, EventDispatcher listener, LoadParams params, boolean retry) {
        final CallSession session = new CallSession();
        session.value = params;
        return session;
    }
}
