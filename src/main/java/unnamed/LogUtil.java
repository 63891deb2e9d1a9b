/*
 * Logs a message at error level under the shared tag.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    public static void error(String message) {
        Log.e(LogTags.TAG, message);
    }
}
