/*
 * Message object carrying a single content Uri.
 */
package unnamed;

import android.net.Uri;

public class CallMessage {
    public Uri uri;
}
