/*
 * Concurrent map from a content Uri to its UriLoader.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoaderTracker {
    public final Map<Uri, UriLoader> loaders = new ConcurrentHashMap<>();
}
