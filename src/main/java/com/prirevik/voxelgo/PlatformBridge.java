/*
 * Lists what the game asks of the host platform: purchasing, screen notch insets, native keyboard
 * behaviour, local and push notifications, opening other apps, URLs, store and review pages,
 * silent exception reporting, wake lock, time zone offset and data-usage limits.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;
import com.prirevik.voxelgo.purchase.Purchaser;
import com.prirevik.voxelgo.util.CrashReason;

import java.util.List;

public interface PlatformBridge {
   void asyncUpdateAvailable(Runnable onUpdate);

   void clearAccountEmailTypes();

   Purchaser createPurchasingInterface();

   void enableResizeForKeyboard(boolean enable);

   List<String> getAccountEmails(boolean refresh, Runnable callback);

   float getBottomNotchNeight();

   OnscreenKeyboard getNativeKeyboard();

   long getTimeZoneOffset();

   float getTopNotchHeight();

   void handleSilentException(Throwable throwable);

   void handleSilentException(Throwable throwable, CrashReason reason);

   boolean isAppInstalled(String packageName, int minVersion, int maxVersion);

   void loadURL(String url);

   void networkProviderInitialized();

   boolean openApp(String packageName, boolean openStoreIfMissing);

   void openReviewApp();

   void openUpdateGame(String url);

   /**
    * Queued notifications are keyed by a string id, the same kind of id that
    * removeQueuedNotification takes.
    */
   void queueNotification(String id, long time, String text);

   void registerForPushNotifications();

   void removeQueuedNotification(String id);

   /**
    * Drops the soft keyboard's suggestions for the text it was editing, after a text field's text
    * is set or cleared from code.
    */
   void resetKeyboardSuggestions();

   void scheduleNotifs();

   void setWakeLock(boolean enabled);

   boolean shouldRestrictDataUsage();

   void systemLog(String text);
}
