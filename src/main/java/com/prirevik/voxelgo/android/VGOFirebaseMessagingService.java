package com.prirevik.voxelgo.android;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.Core;
import com.helpshift.support.Support;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.NotificationType;

/** A class we extend from Firebase's Service class that intercepts notifications and processes them if they are from Helpshift or a regular push notification */
public class VGOFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The new token is stored locally before it is registered with Helpshift, which is
        // initialised here because this can run before the app starts.
        getSharedPreferences("voxelgoPrefs", MODE_PRIVATE).edit().putString("push_notif_android_token", token).apply();
        Core.init(Support.getInstance());
        Core.registerDeviceToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Intercept messages from Helpshift.
        if ((message.getData().get("origin") != null) && (message.getData().get("origin").equals("helpshift"))) {
            // Helpshift alerts are shown under SERVER_UPDATES with the app name as title and user
            // id -1, so no per-user preference applies.
            generateNotification(null, message.getData().get("alert"), NotificationType.SERVER_UPDATES, "", -1);
            return;
        }

        // Parse the regular push notification for required parameters.
        long userId = -1;
        if (message.getData().containsKey("userID")) {
            try {
                userId = Long.parseLong(message.getData().get("userID"));
            } catch (NumberFormatException nfe) {
                // Keep the default user id.
            }
        }
        String type = message.getData().get("messageType");
        // A missing or unknown messageType falls back to SERVER_UPDATES, while the raw string is
        // still passed on as the intent's message type.
        NotificationType notificationType = AdNetwork.tryValueOf(NotificationType.class, type, NotificationType.SERVER_UPDATES);

        // Generate the notification for this message.
        generateNotification(message.getData().get("customTitle"), message.getData().get("message"), notificationType, type, userId);
    }

    /** Build a notification from parsed information. */
    private void generateNotification(String notificationTitle, String notificationBody, NotificationType type, String messageType, long userId) {
        String title = getString(R.string.app_name);
        // A blank or whitespace-only custom title falls back to the app name.
        if ((notificationTitle != null) && (notificationTitle.trim().length() != 0)) {
            title = notificationTitle;
        }

        // A recheck delay of -1 means no timed removal is queued for this line.
        PushNotificationManager.showPushNotification(this, title, notificationBody, type, messageType, userId, -1);
    }
}
