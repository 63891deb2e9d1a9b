/*
 * Holder for one media source's Timeline.
 */
package unnamed;

public class MediaPeriodHolder {
    public Timeline timeline;
}
