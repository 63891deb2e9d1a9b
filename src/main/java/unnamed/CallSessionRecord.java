/*
 * Immutable pair of a session id and the call id it tracks.
 */
package unnamed;

public class CallSessionRecord {
    public final String id;
    public final String callId;

    public CallSessionRecord(String id, String callId) {
        this.id = id;
        this.callId = callId;
    }
}
