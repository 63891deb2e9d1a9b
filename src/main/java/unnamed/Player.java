/*
 * Player state holding its analytics and its event dispatchers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Player {
    public PlaybackAnalytics analytics;
    public final List<EventDispatcher> listeners = new ArrayList<>();
}
