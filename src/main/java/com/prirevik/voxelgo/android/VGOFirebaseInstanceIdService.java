/*
 * On a push token refresh, stores the new token in the app's preferences and registers it with the
 * Helpshift support library after initializing that library.
 */
package com.prirevik.voxelgo.android;

import com.helpshift.Core;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.helpshift.support.Support;

public class VGOFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.a().d();
        this.getSharedPreferences("voxelgoPrefs", 0).edit().putString("push_notif_android_token", token).apply();
        Core.init(Support.getInstance());
        Core.registerDeviceToken(this, token);
    }
}
