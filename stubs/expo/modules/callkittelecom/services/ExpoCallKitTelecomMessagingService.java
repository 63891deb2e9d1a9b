// Stand-in for the push messaging service: a plain Service.
package expo.modules.callkittelecom.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExpoCallKitTelecomMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
