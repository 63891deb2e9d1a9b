/*
 * Copy-on-write list, so each pass iterates a snapshot taken when it began.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public final List<ValueListener> listeners = new CopyOnWriteArrayList<>();
}
