/*
 * Pairs a SessionHost with a LockedState.
 */
package unnamed;

public class ProvisionGuard {
    public SessionHost host;
    public LockedState state;
}
