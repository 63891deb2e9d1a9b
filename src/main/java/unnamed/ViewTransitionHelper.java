/*
 * Adds the view to the container only if it has no parent, then sets its visibility to state. So a
 * view already in a container is not added twice.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionHelper {
    public static void apply(int state, View view, ViewGroup container) {
        if (view.getParent() == null) {
            container.addView(view);
        }
        view.setVisibility(state);
    }
}
