/*
 * Entry in a ViewLayoutTask, pointing at one layout node.
 */
package unnamed;

public class LayoutEntry {
    public LayoutNode node;
}
