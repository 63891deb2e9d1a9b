/*
 * Process-wide list of call session records, shared through the single static instance.
 * findByCallId scans the records in insertion order and returns the first whose callId matches, or
 * null when none does.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveCallRegistry {
    public static final ActiveCallRegistry instance = new ActiveCallRegistry();
    /**
     * Copy-on-write, so a scan in findByCallId sees a snapshot even if records are added or
     * removed meanwhile.
     */
    public final List<CallSessionRecord> records = new CopyOnWriteArrayList<>();

    public static CallSessionRecord findByCallId(String callId) {
        for (CallSessionRecord record : instance.records) {
            if (record.callId.equals(callId)) {
                return record;
            }
        }
        return null;
    }
}
