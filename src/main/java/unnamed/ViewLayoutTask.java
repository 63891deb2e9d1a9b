/*
 * Ordered list of layout entries to apply to a container.
 */
package unnamed;

import java.util.ArrayList;

public class ViewLayoutTask {
    public final ArrayList<LayoutEntry> entries = new ArrayList<>();
}
