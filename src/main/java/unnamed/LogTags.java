/*
 * Shared log tag used by LogUtil and UriLoader.
 */
package unnamed;

public class LogTags {
    public static final String TAG = "DispatchTask";
}
