/*
 * Reference to the period being read, kept untyped.
 */
package unnamed;

public class QueueTracker {
    public Object readingPeriod;
}
