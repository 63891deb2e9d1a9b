/*
 * PlaybackEvent subtype with no extra state.
 */
package unnamed;

public class SubscriptionEvent extends PlaybackEvent {
}
