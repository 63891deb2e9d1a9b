/*
 * Pairs a view host with the visibility value it should get.
 */
package unnamed;

public class LayoutNode {
    public ViewHost host;
    public int state;
}
