/*
 * Tracks pending verification requests in a concurrent set. complete stores the error only if it
 * can still remove the request, so each request is completed at most once and later calls are
 * ignored.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OriginVerifier {
    public final Set<VerificationRequest> pending = ConcurrentHashMap.newKeySet();

    public void complete(VerificationRequest request, Exception error) {
        if (pending.remove(request)) {
            request.error = error;
        }
    }
}
