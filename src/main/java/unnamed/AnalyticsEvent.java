/*
 * Analytics event whose time and flag PlaybackAnalytics.sendEvent fills in.
 */
package unnamed;

public class AnalyticsEvent {
    public final int type;
    public Object eventTime;
    public int flag;

    public AnalyticsEvent(int type) {
        this.type = type;
    }
}
