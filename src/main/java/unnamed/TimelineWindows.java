/*
 * Joins several timelines into one. It is empty only when every part is empty. getPeriodByUid asks
 * the first part holding the uid, then replaces the window index with that part's position in the
 * array.
 */
package unnamed;

public class TimelineWindows extends Timeline {
    public final Timeline[] timelines;

    public TimelineWindows(Timeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public boolean isEmpty() {
        for (Timeline timeline : timelines) {
            if (!timeline.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public TimeWindow getPeriodByUid(Object uid, TimeWindow period) {
        // Example: with parts (a→0) and (b→500000), uid b gives window 1 at 500000.
        for (int i = 0; i < timelines.length; i++) {
            if (timelines[i].periods.containsKey(uid)) {
                // The part's lookup sets window 0 and the position; i then overwrites the 0.
                timelines[i].getPeriodByUid(uid, period).windowIndex = i;
                return period;
            }
        }
        // A uid in no part fails here rather than returning stale scratch values.
        throw new IllegalArgumentException("Unknown period " + uid);
    }
}
