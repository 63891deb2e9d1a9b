/*
 * Wrapper exposing a single Player.
 */
package unnamed;

public class PlayerHost {
    public Player player;
}
