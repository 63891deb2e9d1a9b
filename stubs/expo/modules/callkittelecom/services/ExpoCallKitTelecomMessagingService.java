// Stand-in for the push messaging service: a plain Service with its static set.
package expo.modules.callkittelecom.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class ExpoCallKitTelecomMessagingService extends Service {
    public static final Set<Object> n = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
