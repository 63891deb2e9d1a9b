/*
 * Holder for an arbitrary value and the exception fail records.
 */
package unnamed;

public class CallSession {
    public Object value;
    public Exception failure;

    public void fail(Exception failure) {
        this.failure = failure;
    }
}
