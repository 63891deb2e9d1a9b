/*
 * Immutable event holding the id of an incoming call.
 */
package unnamed;

public class IncomingCallEvent {
    public final String callId;

    public IncomingCallEvent(String callId) {
        this.callId = callId;
    }
}
