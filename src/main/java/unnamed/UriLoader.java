/*
 * Loads the text behind a content Uri. load reads the whole stream through the content resolver
 * and decodes it as UTF-8 into content. reload posts a kind-17 DispatchTask for uri to the
 * handler, unless a load is already pending and force is false.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class UriLoader {
    public Context context;
    public Handler handler;
    public Uri uri;
    public boolean pending;
    public String content;

    public void load(Uri uri) {
        // try-with-resources closes the stream after the read, also on failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An IOException is only logged as a warning, leaving content at its previous value.
            Log.w(LogTags.TAG, "Failed to load " + uri, e);
        }
    }

    public void reload(boolean force) {
        if (force || !pending) {
            // Set before posting, so further non-forced reloads post nothing until pending is
            // cleared.
            pending = true;
            handler.post(new DispatchTask(this, 17, uri));
        }
    }
}
