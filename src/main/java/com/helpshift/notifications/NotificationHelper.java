/*
 * Keeps a default notification channel in line with the app's string resources and tags outgoing
 * notifications with a channel id. Both methods act only when the device runs Android 8.0 (API 26)
 * or later and the app also targets at least that level. Otherwise ensureDefaultChannel does
 * nothing and attachChannel hands back the notification untouched. attachChannel uses the id
 * stored under "supportNotificationChannelId" in the platform key-value store when that id is
 * non-empty. If it is empty, attachChannel falls back to the default channel and creates it on
 * demand. A stored custom id makes attachChannel delete the default channel instead.
 */
package com.helpshift.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import app.SupportUtils;

import com.helpshift.util.ApplicationUtil;
import com.helpshift.util.NotificationUtil;
import com.helpshift.util.SdkContext;
import com.prirevik.portalquest.R;

/**
 * NotificationHelper adds the channel into the notification.
 */
public final class NotificationHelper {

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Only repairs a channel that already exists and never creates one. A missing default channel
     * stays missing until attachChannel runs. Name and description are compared with the current
     * resources, so text that now resolves differently, for example after a locale change, is
     * written back.
     */
    public final void ensureDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ApplicationUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = ApplicationUtil.getNotificationManager(context);
            if (notificationManager != null) {
                // getNotificationChannel returns null when no channel has this id, which skips the
                // whole repair.
                NotificationChannel currentChannel = notificationManager.getNotificationChannel("helpshift_default_channel_id");
                if (currentChannel != null) {
                    CharSequence currChannelName = currentChannel.getName();
                    String currChannelDescription = currentChannel.getDescription();
                    String expectedChannelName = context.getResources().getString(R.string.hs__default_notification_channel_name);
                    String expectedChannelDesc = context.getResources().getString(R.string.hs__default_notification_channel_desc);
                    // A mismatch in either field triggers the rewrite. When both fields match,
                    // nothing is written.
                    if (!expectedChannelName.equals(currChannelName) || !expectedChannelDesc.equals(currChannelDescription)) {
                        // Creating a channel with an id that already exists updates its name and
                        // description. The existing importance is passed back so this call does
                        // not attempt to change it.
                        int importance = currentChannel.getImportance();
                        NotificationChannel notificationChannel = new NotificationChannel("helpshift_default_channel_id", expectedChannelName, importance);
                        notificationChannel.setDescription(expectedChannelDesc);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }
        }
    }

    /**
     * On API 26 and later, notificationType must be NotificationType.DEFAULT, or
     * IllegalStateException is thrown. recoverBuilder rebuilds a builder from the finished
     * notification so that only the channel id is changed.
     */
    public final Notification attachChannel(Notification notification, final int notificationType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ApplicationUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
            Notification.Builder notificationBuilder = Notification.Builder.recoverBuilder(context, notification);
            switch (notificationType) {
                case NotificationType.DEFAULT: {
                    String channelId = SdkContext.getPlatform().getKeyValueStore().getString("supportNotificationChannelId");
                    // StringUtils.isEmpty treats both null and "" as empty, so an unset key and a
                    // blank value both fall back to the default channel.
                    if (org.apache.commons.lang.StringUtils.isEmpty(channelId)) {
                        channelId = "helpshift_default_channel_id";
                        final NotificationManager notificationManager = ApplicationUtil.getNotificationManager(context);
                        if (notificationManager != null) {
                            // ensure the default channel exists
                            if (notificationManager.getNotificationChannel("helpshift_default_channel_id") == null) {
                                // The channel is built only when absent, so an existing default
                                // channel keeps whatever importance and sound it already has.
                                String channelDesc = context.getResources().getString(R.string.hs__default_notification_channel_desc);
                                String channelName = context.getResources().getString(R.string.hs__default_notification_channel_name);
                                NotificationChannel mChannel = new NotificationChannel("helpshift_default_channel_id", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                                mChannel.setDescription(channelDesc);
                                // The sound is set only when a URI is available; otherwise the
                                // channel keeps the system's default notification sound.
                                final Uri soundUri = NotificationUtil.getNotificationSoundUri();
                                if (soundUri != null) {
                                    // The attributes come from the builder's defaults, with no
                                    // usage or content type set.
                                    AudioAttributes audioAttr = new AudioAttributes.Builder().build();
                                    mChannel.setSound(soundUri, audioAttr);
                                }
                                notificationManager.createNotificationChannel(mChannel);
                            }
                        }
                    } else {
                        // delete the default channel if it exists.
                        final NotificationManager notificationManager = ApplicationUtil.getNotificationManager(context);
                        if (notificationManager != null) {
                            // A custom channel is configured, so the default one is removed and
                            // not left beside it.
                            if (notificationManager.getNotificationChannel("helpshift_default_channel_id") != null) {
                                notificationManager.deleteNotificationChannel("helpshift_default_channel_id");
                            }
                        }
                    }

                    // channelId is either the stored custom id or the default id by this point.
                    notificationBuilder.setChannelId(channelId);
                    return notificationBuilder.build();
                }
                default: {
                    throw new IllegalStateException();
                }
            }
        }

        // Below API 26, or with a lower target SDK, the original object is returned and
        // notificationType is never checked.
        return notification;
    }
}
