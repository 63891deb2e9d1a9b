/*
 * Controller reaching the player through its PlayerHost.
 */
package unnamed;

public class StreamController {
    public PlayerHost host;
}
