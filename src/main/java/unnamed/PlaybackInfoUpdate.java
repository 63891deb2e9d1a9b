/*
 * One update: new playback info, ack count and discontinuity details.
 */
package unnamed;

public class PlaybackInfoUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public PeriodInfo playbackInfo;
}
