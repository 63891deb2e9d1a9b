/*
 * Collects analytics events in sending order. eventTimeFor pairs a period with the current
 * elapsed-realtime milliseconds. sendEvent stamps an event with such a time and a flag, then
 * appends it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class PlaybackAnalytics {
    public QueueTracker queueTracker;
    public final List<AnalyticsEvent> events = new ArrayList<>();

    public Object eventTimeFor(MediaItemRef period) {
        // Elapsed realtime counts from boot and is unaffected by wall-clock changes.
        return new Pair<>(period, SystemClock.elapsedRealtime());
    }

    public void sendEvent(Object eventTime, int flag, AnalyticsEvent event) {
        event.eventTime = eventTime;
        event.flag = flag;
        events.add(event);
    }
}
