/*
 * Drives VGOFirebaseMessagingService.onMessageReceived with hand-built message data and reads back
 * what the NotificationManager shadow recorded: title, text, the tap and delete intents and the
 * inbox lines. start clears SupportUtils.game before each test, so the service handles each
 * message as it does while the game is not running, and builds a fresh service. The saved
 * notifications that PushNotificationManager keeps in preferences link the inbox and dismissal
 * tests: a second message is shown together with the first, and the delete listener empties what
 * was saved.
 */
package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.prirevik.portalquest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.SupportUtils;

/**
 * A push message, received while the game is not running, becomes the notification that
 * PushNotificationManager builds; dismissing it reaches the delete listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
   private VGOFirebaseMessagingService service;
   private NotificationManager notifications;

   @Before
   public void start() {
      SupportUtils.game = null;
      this.service = Robolectric.setupService(VGOFirebaseMessagingService.class);
      this.notifications = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
   }

   /**
    * Arguments go in pairs, key then value, so an even count is expected; only getData is
    * overridden, so the service sees just this map.
    */
   private static RemoteMessage message(String... keysAndValues) {
      final Map<String, String> data = new HashMap<String, String>();
      for (int i = 0; i < keysAndValues.length; i += 2) {
         data.put(keysAndValues[i], keysAndValues[i + 1]);
      }
      return new RemoteMessage() {
         @Override
         public Map<String, String> getData() {
            return data;
         }
      };
   }

   @Test
   public void pushMessageBecomesTheNotification() {
      // customTitle becomes the title and message the text; messageType and userID ride on the tap
      // intent as extras named by the package name plus ".type" and ".userID", the ID read as the
      // long 7.
      this.service.onMessageReceived(message("messageType", "GUILD_CHAT", "customTitle", "Guild", "message", "Attack at dawn", "userID", "7"));

      Notification posted = shadowOf(this.notifications).getAllNotifications().get(0);
      assertEquals("Guild", shadowOf(posted).getContentTitle().toString());
      assertEquals("Attack at dawn", shadowOf(posted).getContentText().toString());
      // Tapping the notification opens AndroidLauncher.
      Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
      assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());
      assertEquals("GUILD_CHAT", tap.getStringExtra(this.service.getPackageName() + ".type"));
      assertEquals(7L, tap.getLongExtra(this.service.getPackageName() + ".userID", -1L));
   }

   @Test
   public void helpshiftAlertTakesTheAppName() {
      // This message has origin and alert but no customTitle or message; the title falls back to
      // the app name and alert becomes the text.
      this.service.onMessageReceived(message("origin", "helpshift", "alert", "An agent replied"));

      Notification posted = shadowOf(this.notifications).getAllNotifications().get(0);
      assertEquals(this.service.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
      assertEquals("An agent replied", shadowOf(posted).getContentText().toString());
   }

   @Test
   public void anEarlierMessageWithAColonStaysWholeInTheInbox() {
      // The first text holds a colon; after the second message the inbox shows two lines and one
      // is still the whole "Raid at 9:30", so the saved text is not cut at the colon.
      this.service.onMessageReceived(message("messageType", "GUILD_CHAT", "customTitle", "Guild", "message", "Raid at 9:30", "userID", "7"));
      this.service.onMessageReceived(message("messageType", "GIFT_RECEIVED", "message", "A gift", "userID", "7"));

      Notification posted = shadowOf(this.notifications).getAllNotifications().get(0);
      CharSequence[] lines = posted.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
      assertEquals(2, lines.length);
      // The test does not fix the order of the lines, hence either position.
      assertTrue(lines[0].toString().equals("Raid at 9:30") || lines[1].toString().equals("Raid at 9:30"));
   }

   @Test
   public void dismissingForgetsTheSavedNotifications() {
      this.service.onMessageReceived(message("messageType", "GIFT_RECEIVED", "message", "A gift"));
      // Posting the message also left an entry in the saved notifications.
      assertTrue(!PushNotificationManager.getSavedNotifications(this.service).getAll().isEmpty());

      Notification posted = shadowOf(this.notifications).getAllNotifications().get(0);
      // The delete intent names DeleteNotificationListener; calling its onReceive with that intent
      // does what dismissing the notification would.
      Intent dismissed = shadowOf(posted.deleteIntent).getSavedIntent();
      assertEquals(DeleteNotificationListener.class.getName(), dismissed.getComponent().getClassName());
      new DeleteNotificationListener().onReceive(this.service, dismissed);

      assertTrue(PushNotificationManager.getSavedNotifications(this.service).getAll().isEmpty());
   }
}
