/*
 * Throws a message-less IllegalStateException when the condition is false.
 */
package unnamed;

public class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
