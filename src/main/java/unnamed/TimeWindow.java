/*
 * Mutable result of a period lookup: window index and position.
 */
package unnamed;

public class TimeWindow {
    public int windowIndex;
    public long positionInWindowUs;
}
