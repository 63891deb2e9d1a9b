/*
 * Playback snapshot: timeline, current period id and two positions.
 */
package unnamed;

public class PeriodInfo {
    public Timeline timeline;
    public MediaItemRef periodId;
    public long discontinuityStartPositionUs;
    public long positionUs;
}
