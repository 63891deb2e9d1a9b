/*
 * Checked exception carrying a message and an underlying cause.
 */
package unnamed;

public class VerificationTimeoutException extends Exception {
    public VerificationTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
