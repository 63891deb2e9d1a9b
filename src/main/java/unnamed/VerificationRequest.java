/*
 * Request slot holding the error it completed with, if any.
 */
package unnamed;

public class VerificationRequest {
    public Exception error;
}
