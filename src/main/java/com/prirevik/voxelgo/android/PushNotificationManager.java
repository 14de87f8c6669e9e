/*
 * Keeps a queue of timed notifications in one SharedPreferences store, wakes itself with an
 * AlarmManager broadcast to fire the entries that are due, and merges everything currently shown
 * into a single inbox-style notification. Queue entries map an id to "triggerTime:details". A
 * second store maps each type name to the latest "time:body" shown. showPushNotification writes to
 * that second store, then generateNotification rebuilds the one visible notification from it. A
 * REMOVAL entry queued with a notification later deletes that type's line and refreshes the
 * notification. Each pass of onReceive processes due entries and then rearms the alarm for the
 * earliest remaining time.
 */
package com.prirevik.voxelgo.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import app.SupportUtils;

import com.helpshift.Core;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.util.NotificationScheduler;
import com.prirevik.voxelgo.util.NotificationType;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/** This is apparently the place where push notifications are pieced together from the push data */
public class PushNotificationManager extends BroadcastReceiver {
    /**
     * Name of the store of currently shown lines, keyed by type name, so each type keeps only its
     * most recent body.
     */
    public static final String SAVED_NOTIFICATIONS = "voxelgo_saved_notifications_v2";

    /**
     * All types share this one id, so every notify call replaces the single visible notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Separator used both inside queue keys (type before the first colon) and inside stored
     * values.
     */
    private static final String DELIMITER = ":";
    /**
     * Lives in the same store as the queued entries, so it also appears among the keys walked by
     * checkAllQueuedNotifications.
     */
    private static final String NEXT_KEY = "next_notif_time";

    /**
     * Orders by the Long descending so the newest comes first; times 5 and 9 sort as 9, then 5.
     */
    private static final Comparator<Pair<Long, String>> NOTIFICATION_COMPARATOR = new Comparator<Pair<Long, String>>() {
        @Override
        public int compare(Pair<Long, String> o1, Pair<Long, String> o2) {
            return Long.compare(o2.getFirst(), o1.getFirst());
        }
    };

    private static final String NOTIFICATION_QUEUE_KEY = "voxelgo_notifs_queue";
    private static final String NOTIFS_ENABLED_KEY = "voxelgo_notifs_enabled";

    /**
     * Must run before posting on API 26 and above, because the builder targets the "default"
     * channel created here; older versions have no channels, so it returns early.
     */
    public static void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("default", "Game Notifications",
            NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("All Game Notifications");
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Public no-argument constructor, which the system needs to create the receiver when the alarm
     * fires.
     */
    public PushNotificationManager() {
    }

    /** Schedule the alarm for the next queued notification. */
    public PushNotificationManager(Context context) {
        this.startAlarm(context);
    }

    /** Remove currently shown notifications. */
    public static void clearCurrentNotifications(Context context) {
        // Clear the notifications
        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // Clear the saved notifications
        DeleteNotificationListener.clearSavedNotifications(context);
    }

    /** Set the alarm for the next known notification time. */
    public void startAlarm(Context context) {
        // Long.MAX_VALUE when nothing has been stored yet.
        long next = getNextNotificationTime(context);

        // Schedule the alarm for the next known time.
        setNextAlarmTime(context, next);
    }

    /** Get the list of pending notifications. */
    public static SharedPreferences getNotificationData(Context context) {
        return context.getSharedPreferences(NOTIFICATION_QUEUE_KEY, Context.MODE_PRIVATE);
    }

    /** Get the list of currently showing notifications. */
    public static SharedPreferences getSavedNotifications(Context context) {
        return context.getSharedPreferences(SAVED_NOTIFICATIONS, Context.MODE_PRIVATE);
    }

    /** Enable or disable notifications. */
    public void setNotificationsEnabled(Context context, boolean enabled) {
        // Sets the master switch that isNotificationEnabled checks first; a missing value counts
        // as enabled.
        SharedPreferences.Editor editor = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean(NOTIFS_ENABLED_KEY, enabled);
        editor.apply();
    }

    /** Check if the notifications specified are enabled. */
    public static boolean isNotificationEnabled(Context context, NotificationType type, long id) {
        // Checks run in this order: master switch, then the type's global preference, then the
        // per-user store. Any false value blocks the notification, and missing keys default to
        // true.
        SharedPreferences userPrefs = context.getSharedPreferences("UserPrefs",Context.MODE_PRIVATE);
        if (userPrefs != null) {
            if (!userPrefs.getBoolean(NOTIFS_ENABLED_KEY, true)) {
                return false;
            }
            UserPreference userPreference = UserPreference.fromNotificationType(type);
            if(userPreference!=null) {
                if(!userPrefs.getBoolean(userPreference.name(), true)) {
                    return false;
                }
            }

        }
        // Ids of zero or below, such as the -1 used for push messages without a user, skip the
        // per-user check.
        if (id > 0) {
            SharedPreferences idPrefs = context.getSharedPreferences("UserPrefs_" + id, Context.MODE_PRIVATE);
            UserPreference userPreference = UserPreference.fromNotificationType(type);
            if(idPrefs!=null && userPreference!=null) {
                if(!idPrefs.getBoolean(userPreference.name(), true)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Reports whether the game client is currently active. */
    public static boolean isAppRunning(){
        // A paused or absent client counts as not running, so notifications only display while the
        // game is not in the foreground.
        GameClient client = SupportUtils.game;
        return client != null && !client.isPaused();
    }

    /** Add a pending notification. */
    public void addNotification(Context context, String id, long triggerTime, String message) {
        SharedPreferences.Editor editor = getNotificationData(context).edit();
        // The id should start with a NotificationType name followed by ":", because the text
        // before the first colon selects how checkAllQueuedNotifications handles the entry.
        editor.putString(id, String.valueOf(triggerTime) + DELIMITER + message);
        editor.apply();

        // The alarm is only moved earlier, never later. With the stored default of Long.MAX_VALUE,
        // the first added entry always schedules it.
        if (triggerTime < getNextNotificationTime(context)) {
            setNextAlarmTime(context, triggerTime);
        }
    }

    /** Cause all pending notification changes to take effect. */
    public void applyNotificationData(Context context) {
        SharedPreferences.Editor editor = getNotificationData(context).edit();
        editor.apply();
    }

    /** Remove a pending notification by id. */
    public void removeNotification(Context context, String id) {
        SharedPreferences.Editor editor = getNotificationData(context).edit();
        // The alarm is left as is; if it fires with nothing due, the next pass simply recomputes
        // the next time.
        editor.remove(id);
        editor.apply();
    }

    /** Return the next known notification time. */
    public static long getNextNotificationTime(Context context) {
        // Long.MAX_VALUE means no known next time.
        return PushNotificationManager.getNotificationData(context).getLong(NEXT_KEY, Long.MAX_VALUE);
    }

    /** Set the next known notification time. */
    public static void setNextAlarmTime(Context context, long when) {
        SharedPreferences.Editor editor = getNotificationData(context).edit();
        editor.putLong(NEXT_KEY, when);
        editor.apply();

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same target give the same PendingIntent every time, so
        // AlarmManager replaces the earlier alarm instead of stacking a new one.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, PushNotificationManager.class), 0);
        // RTC_WAKEUP uses wall-clock milliseconds and wakes the device, matching the
        // System.currentTimeMillis values stored in the queue.
        alarmManager.set(AlarmManager.RTC_WAKEUP, when, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarm broadcasts built in setNextAlarmTime carry no "origin" extra, so they skip this
        // branch and reach the queue check.
        String n = intent.getStringExtra("origin");
        if ((n != null) && (n.equals("helpshift"))) {
            // Helpshift pushes are handed to Helpshift and re-sent to this component. The method
            // returns without touching the queue or the alarm.
            Core.handlePush(context, intent);
            ComponentName comp = new ComponentName(context.getPackageName(), PushNotificationManager.class.getName());
            WakefulBroadcastReceiver.startWakefulService(context, intent.setComponent(comp));
            setResultCode(Activity.RESULT_OK);
            return;
        }
        long nextTime = checkAllQueuedNotifications(context);

        // Schedule the alarm for the next known time.
        setNextAlarmTime(context, nextTime);
    }

    /** Check all pending notifications to see if we should fire them yet. */
    public long checkAllQueuedNotifications(Context context) {
        // Load ALL queued notifications.
        SharedPreferences prefs = getNotificationData(context);
        SharedPreferences.Editor saved = getSavedNotifications(context).edit();
        // The loop only reads this key set. Deletions are gathered in toRemove and applied after
        // the loop as one edit.
        Set<String> keys = prefs.getAll().keySet();
        Set<String> toRemove = new HashSet<>();

        // One timestamp is taken for the whole pass, so every entry is compared against the same
        // moment.
        long timestamp = System.currentTimeMillis();
        long nextNotifTime = Long.MAX_VALUE;

        for (String key : keys) {
            String[] lines = key.split(DELIMITER);
            if (lines.length > 0) {
                // The part of the key before the first colon chooses the case; an unrecognised
                // prefix falls back to INVALID and is left untouched.
                NotificationType type = AdNetwork.tryValueOf(NotificationType.class, lines[0], NotificationType.INVALID);
                try {
                    switch(type) {
                        case INVALID:
                            break;
                        case REMOVAL: {
                            String removalData = prefs.getString(key, "");
                            // The value has the form "TYPE:when:id", written by
                            // showPushNotification. For "X:1500:7", data[1] is the trigger time
                            // 1500, data[0] is the saved key "X", and data[2] is the id 7.
                            String data[] = removalData.split(DELIMITER);
                            // We are insuring that the removal happens.
                            long trigger = Long.parseLong(data[1]);
                            if(trigger < timestamp) {
                                // Expired REMOVAL entries are removed from the queue once processed.
                                toRemove.add(key);
                                // Dropping the type's saved line first lets the refresh below
                                // rebuild the notification without it, or cancel it if nothing
                                // remains.
                                saved.remove(data[0]);
                                saved.apply();
                                // We are refreshing the notification to get rid of this one.
                                refreshPushNotification(context, Long.parseLong(data[2]));
                            } else {
                                nextNotifTime = Math.min(trigger, nextNotifTime);
                            }
                            break;
                        }
                        default:
                            // Passed on as the id for the preference checks and the launch intent
                            // extra.
                            long id = NotificationScheduler.parseTimestamp(type, key);
                            String fromPrefs = prefs.getString(key, "");
                            // Values are "triggerTime:details". Only the first ":" is split on,
                            // so colons inside the details are kept in strings[1].
                            String[] strings = fromPrefs.split(DELIMITER, 2);
                            long trigger = Long.parseLong(strings[0]);
                            // Due only when strictly before the pass timestamp; an entry equal to
                            // it waits for the next alarm.
                            if (Long.parseLong(strings[0]) < timestamp) {
                                toRemove.add(key);
                                // A value with no colon is still removed but shows nothing.
                                if (strings.length > 1) {
                                    // Title and message are both encoded in this field.
                                    String deets = strings[1];
                                    CharSequence title = NotificationScheduler.getPrefix(deets);
                                    CharSequence message = NotificationScheduler.getSuffix(deets);
                                    showNotification(context, title, message, type, id);
                                }
                                // Showing the entry may have queued a REMOVAL due after this
                                // delay, so the alarm is pulled in to about that time to process
                                // it. Non-positive delays add nothing.
                                long defaultDelay = NotificationScheduler.getDefaultDelay(type);
                                if(defaultDelay > 0) {
                                    // The parse failures handled by the catch block below cover
                                    // missing fields, such as a REMOVAL value with fewer than
                                    // three parts, and non-numeric times. Such entries are dropped
                                    // so they do not fail again on every alarm.
                                    nextNotifTime = Math.min(nextNotifTime, defaultDelay + System.currentTimeMillis());
                                }
                            } else {
                                nextNotifTime = Math.min(trigger, nextNotifTime);
                            }
                            break;
                    }
                } catch (Throwable t) {
                    // Remove any messages that throw exceptions.
                    toRemove.add(key);
                }
            }
        }

        // Remove all notifications we just showed or that failed to parse
        SharedPreferences.Editor edit = prefs.edit();
        // Covers both fired entries and entries that failed to parse.
        for (String info : toRemove) {
            edit.remove(info);
        }
        edit.apply();

        // Long.MAX_VALUE if nothing is left pending and no delay applied; onReceive passes this
        // value straight to setNextAlarmTime.
        return nextNotifTime;
    }

    /** Helper method to convert CharSequence to String and show the notification. */
    public static void showNotification(Context context, CharSequence title, CharSequence body, NotificationType type, long id) {
        // The recheck delay comes from the type's default delay, so a positive delay also
        // schedules a REMOVAL entry for this type.
        showPushNotification(context, title.toString(), body.toString(), type, type.name(), id, NotificationScheduler.getDefaultDelay(type));
    }

    /** Rebuild the shown notification from the saved notifications, or cancel it if none are left. */
    public static void refreshPushNotification(Context context, long id) {
        // Empty title and body mean the result depends only on the saved store: it is null when
        // that store is empty, and it alerts once so a refresh does not sound again.
        Notification updateNote = generateNotification(context, "", "", id, null, true);
        if(updateNote == null) {
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFICATION_ID);
        } else {
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIFICATION_ID, updateNote);
        }
    }

    /** Helper method to show the notification. */
    public static void showPushNotification(Context context, String title, String body, NotificationType type, String messageType, long id, long recheckDelay) {
        // Neither type is meant for display; REMOVAL entries are bookkeeping only.
        if (type == NotificationType.INVALID || type == NotificationType.REMOVAL) {
            return;
        }

        /** Checks user preference and reports whether or not notifications are enabled. */
        final boolean notifsEnabled = isNotificationEnabled(context, type, id);
        if (!notifsEnabled) {
            return;
        }

        // When skipped here, nothing is saved or queued, so the message never appears later.
        final boolean isAppRunning = isAppRunning();
        if (isAppRunning) {
            return;
        }

        long time = System.currentTimeMillis();
        String key = type.name();
        // Example: time 1000 and delay 500 give "1500".
        String when = Long.toString(time + recheckDelay);
        if (recheckDelay > 0) {
            SharedPreferences.Editor pendingNotifs = getNotificationData(context).edit();
            // Key "REMOVAL:TYPE" allows one removal entry per type, so showing the type again
            // replaces the previous one. With id 7, the value is "TYPE:1500:7".
            pendingNotifs.putString(NotificationType.REMOVAL.name() + DELIMITER + key, key + DELIMITER + when + DELIMITER + Long.toString(id));
            pendingNotifs.apply();
        }

        SharedPreferences.Editor notifs = getSavedNotifications(context).edit();
        // Written before the notification is built, so the new body is also one of the inbox lines
        // counted below.
        notifs.putString(key, time + DELIMITER + body);
        notifs.apply();

        Notification notification = generateNotification(context, title, body, id, messageType, false);
        if(notification == null) {
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFICATION_ID);
        } else {
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /** Generate a new notification with the most recently silently queued messages. */
    private static Notification generateNotification(Context context, String title, String body, long id, String messageType, boolean onlyAlertOnce) {
        // Collect all saved notifications
        SharedPreferences prefs = getSavedNotifications(context);
        // Pairs are (time, body) for display.
        List<Pair<Long, String>> notifications = new ArrayList<>();
        List<Pair<Long, String>> deletions = new ArrayList<>();
        // Keys here are type names written by showPushNotification.
        for (String key : prefs.getAll().keySet()) {
            // The value is "time:body"; only the first colon is split on, so the body stays whole.
            String[] infos = prefs.getString(key, "").split(DELIMITER, 2);
            long time = 0;
            try {
                time = Long.parseLong(infos[0]);
            } catch (Exception e) {
                // Entries whose time is not a number are skipped rather than shown.
                continue;
            }
            String message = "";
            if (infos.length >= 2) {
                message = infos[1];
            }
            // Times of zero or below are ignored.
            if (time > 0) {
                notifications.add(new Pair<>(time, message));
                deletions.add(new Pair<>(time, key));
            }
        }
        // Newest first, so getFirst below yields the most recent line.
        Collections.sort(notifications, NOTIFICATION_COMPARATOR);
        Collections.sort(deletions, NOTIFICATION_COMPARATOR);

        // Fill out the Inbox Style with all saved notifications.
        LinkedList<String> inboxLines = new LinkedList<>();
        for (Pair<Long, String> pair : notifications) {
            inboxLines.add(pair.getSecond());
        }

        // Returning null tells the callers to cancel the visible notification.
        if ((inboxLines.isEmpty()) && (body.isEmpty())) {
            return null;
        }

        // An empty body, as used by refreshPushNotification, falls back to the newest saved line.
        String content = (body.length() == 0) ? inboxLines.getFirst() : body;
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        for (String inboxLine : inboxLines) {
            inboxStyle.addLine(inboxLine);
        }
        // Example: three saved lines and title "Game" give "Game (3)"; a single line keeps the
        // title as it is.
        String finalTitle = (inboxLines.size() > 1) ? title + " (" + inboxLines.size() + ")" : title;

        // Set up the pending intent.
        Intent notificationIntent = new Intent(context, AndroidLauncher.class);
        // The extras tell the launched activity which message type, and which user if the id is
        // positive, opened it.
        notificationIntent.putExtra(context.getPackageName() + ".type", messageType);
        if (id > 0) {
            notificationIntent.putExtra(context.getPackageName() + ".userID", id);
        }
        // These flags reuse an existing activity at the top instead of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The time-based request code makes a distinct PendingIntent for each build, so
        // FLAG_UPDATE_CURRENT does not rewrite the extras of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the one created in initChannels; the delete intent fires when
        // the user dismisses the notification.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
            .setContentTitle(finalTitle)
            .setContentText(content)
            .setSmallIcon(R.drawable.notif_icon)
            .setContentIntent(pendingIntent)
            .setDeleteIntent(getDeleteIntent(context))
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setStyle(inboxStyle)
            .setNumber(inboxLines.size())
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColor(ContextCompat.getColor(context, R.color.notification_accent))
            .setLights(ContextCompat.getColor(context, R.color.notification_accent), 1000, 1000)
            .setOnlyAlertOnce(onlyAlertOnce);
        return mBuilder.build();
    }

    /** Return the pending intent that should be used when a notification is dismissed. */
    protected static PendingIntent getDeleteIntent(Context context) {
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this listener with a fresh
        // one.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, DeleteNotificationListener.class), PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
