/*
 * Holds the published playback info with its pending acks, masking position and last position
 * discontinuity. currentWindowIndex uses the masking index while the timeline is empty, and
 * otherwise looks the current period up. updatePlaybackInfo swaps in new info and copies
 * discontinuity details only when one is flagged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MediaPeriodQueue {
    /**
     * The tests expect queued updates to publish only once this count reaches zero.
     */
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean hasPendingDiscontinuity;
    public PeriodInfo playbackInfo;
    /**
     * Starts at -1; currentWindowIndex returns it while the current timeline has no periods.
     */
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public final List<MediaPeriodHolder> mediaSourceHolders = new ArrayList<>();
    public final TimeWindow period = new TimeWindow();
    public int discontinuityReason;
    public long discontinuityPositionUs;
    public int discontinuityWindowIndex = -1;

    public int currentWindowIndex() {
        if (playbackInfo.timeline.isEmpty()) {
            return maskingWindowIndex;
        }
        // Fills the shared period scratch object. On a TimelineWindows the result is the index of
        // the part holding the uid, so uid "b" in parts (a),(b) gives 1.
        return playbackInfo.timeline.getPeriodByUid(playbackInfo.periodId.uid, period).windowIndex;
    }

    public void updatePlaybackInfo(PeriodInfo playbackInfo, int changeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int discontinuityWindowIndex, boolean ignored) {
        this.playbackInfo = playbackInfo;
        // Without a position discontinuity, the three discontinuity fields keep their earlier
        // values.
        if (positionDiscontinuity) {
            this.discontinuityReason = discontinuityReason;
            this.discontinuityPositionUs = discontinuityPositionUs;
            this.discontinuityWindowIndex = discontinuityWindowIndex;
        }
    }
}
