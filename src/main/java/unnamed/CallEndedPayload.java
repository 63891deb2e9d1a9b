/*
 * Data of a call-ended push: the call id and why it ended.
 */
package unnamed;

public class CallEndedPayload {
    public String callId;
    public EndReason reason;
}
