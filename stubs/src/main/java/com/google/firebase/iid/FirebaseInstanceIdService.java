/*
 * Stand-in for Firebase's (deprecated) FirebaseInstanceIdService, which no registry here serves.
 * Only the members the game uses. No Firebase runs here, so onTokenRefresh is only called by a test.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /** Called when the instance token changes; subclasses store the new one. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not a bound service.
        return null;
    }
}
