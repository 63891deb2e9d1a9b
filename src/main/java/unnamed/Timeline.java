/*
 * Ordered map from period uid to a position. getPeriodByUid fills the caller's scratch object with
 * window 0 and that position and returns the same object.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class Timeline {
    public final Map<Object, Long> periods = new LinkedHashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public TimeWindow getPeriodByUid(Object uid, TimeWindow period) {
        period.windowIndex = 0;
        // For a uid absent from periods, unboxing null throws NullPointerException.
        period.positionInWindowUs = periods.get(uid);
        return period;
    }
}
