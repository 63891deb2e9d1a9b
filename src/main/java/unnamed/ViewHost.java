/*
 * Holds one Android View, which may be null.
 */
package unnamed;

import android.view.View;

public class ViewHost {
    public View view;
}
