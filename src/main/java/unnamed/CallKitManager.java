/*
 * Singleton that reports calls into ActiveCallRegistry. reportIncomingCall adds one record per
 * call and refuses a second while any record exists. reportCallEnded removes records by their
 * session id.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public class CallKitManager {
    public static final CallKitManager instance = new CallKitManager();
    public Context context;

    public void initialize(Context context) {
        this.context = context;
    }

    public void reportIncomingCall(IncomingCallEvent event) {
        // At most one session at a time: any existing record makes a new incoming call throw
        // rather than be added.
        if (!ActiveCallRegistry.instance.records.isEmpty()) {
            throw new IllegalStateException("A call session already exists");
        }
        // The session id is a fresh random UUID, kept apart from the event's call id.
        ActiveCallRegistry.instance.records.add(new CallSessionRecord(UUID.randomUUID().toString(), event.callId));
    }

    public void reportCallEnded(String id, EndReason reason) {
        // Matches the session id, not callId; an unknown id removes nothing.
        ActiveCallRegistry.instance.records.removeIf(record -> record.id.equals(id));
    }
}
