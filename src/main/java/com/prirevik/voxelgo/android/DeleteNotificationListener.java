package com.prirevik.voxelgo.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gets the intent of a dismissed notification: the notifications saved as showing are forgotten.
 */
public class DeleteNotificationListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        clearSavedNotifications(context);
    }

    /**
     * Forgets the notifications saved as showing.
     */
    public static void clearSavedNotifications(Context context) {
        PushNotificationManager.getSavedNotifications(context).edit().clear().apply();
    }
}
