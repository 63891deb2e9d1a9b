/*
 * Reads data["incomingCall"]. If that is a map whose "callId" is a non-empty String, parse returns
 * an event for it; otherwise it returns null.
 */
package unnamed;

import java.util.Map;

public class IncomingCallParser {
    public static IncomingCallEvent parse(Map<String, Object> data) {
        final Object call = data.get("incomingCall");
        // A missing or non-map incomingCall gives a null callId here instead of a
        // ClassCastException.
        final Object callId = call instanceof Map ? ((Map<?, ?>) call).get("callId") : null;
        // Rejects a non-String id as well as "", so both yield null.
        if (callId instanceof String && !((String) callId).isEmpty()) {
            return new IncomingCallEvent((String) callId);
        }
        return null;
    }
}
