/*
 * Empty token object with no state.
 */
package unnamed;

public class SyncToken {
}
