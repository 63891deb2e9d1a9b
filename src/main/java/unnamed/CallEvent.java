/*
 * Empty marker type passed to CallEventController handlers.
 */
package unnamed;

public class CallEvent {
}
