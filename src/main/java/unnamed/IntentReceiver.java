/*
 * Single-method callback that receives an Android Intent.
 */
package unnamed;

import android.content.Intent;

public interface IntentReceiver {
    void onIntent(Intent intent);
}
