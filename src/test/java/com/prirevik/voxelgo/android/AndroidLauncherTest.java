/*
 * Starts AndroidLauncher through the package's launch intent under Robolectric and checks the
 * platform work it does for the game: handing the game to libGDX, scheduling and posting
 * notifications through alarms, opening URLs and store pages, the keep-screen-on flag, the time
 * zone offset and notch heights, the soft keyboard, error reporting and the purchaser's set-up.
 * ShadowGlProbe lets libGDX's initialize pass its GL check, so setup reaches a resumed activity
 * without any GL surface. Each test gets a fresh launcher from start, and stop clears the static
 * SupportUtils.game that the launcher fills, so no test sees an earlier test's game.
 */
package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.Gdx;
import com.prirevik.portalquest.android.ErrorReporting;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.android.purchasing.GoogleInAppPurchase;
import com.prirevik.voxelgo.util.CrashReason;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.SupportUtils;

/**
 * The launcher as Android starts it from the manifest, and the platform work it does for the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlProbe.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
   private ActivityController<AndroidLauncher> controller;
   private AndroidLauncher launcher;

   @Before
   public void start() {
      Context context = RuntimeEnvironment.getApplication();
      // The launch intent is resolved from the manifest, so the assert that follows proves
      // AndroidLauncher is the activity the launcher icon opens; setup then runs create, start and
      // resume with that intent.
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      assertEquals(AndroidLauncher.class.getName(), launch.getComponent().getClassName());
      this.controller = Robolectric.buildActivity(AndroidLauncher.class, launch).setup();
      this.launcher = this.controller.get();
   }

   @After
   public void stop() {
      // SupportUtils.game is static and outlives the activity within the test run, so it is
      // cleared after each test.
      SupportUtils.game = null;
   }

   @Test
   public void startsTheGameAndHandsItToLibgdx() {
      // After setup the launcher has made a GameClient, stored it in SupportUtils.game and handed
      // that same instance to libGDX as its listener, with the launcher itself as Gdx.app.
      assertTrue(SupportUtils.game instanceof GameClient);
      assertSame(SupportUtils.game, this.launcher.getApplicationListener());
      assertSame(this.launcher, Gdx.app);
   }

   @Test
   public void queuedNotificationIsPostedWhenItsAlarmFires() {
      // A trigger time one second in the past gives an exact value to compare against; the alarm
      // is only read back from the shadow, never fired by Robolectric.
      long due = System.currentTimeMillis() - 1000L;
      // The text "Stamina_Your stamina is full" is split at the underscore into the title
      // "Stamina" and the text "Your stamina is full", as the last two asserts check.
      this.launcher.queueNotification("STAMINA_FULL:42", due, "Stamina_Your stamina is full");
      AlarmManager alarms = (AlarmManager) this.launcher.getSystemService(Context.ALARM_SERVICE);
      ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
      assertEquals(due, alarm.getTriggerAtMs());

      // The alarm wakes its receiver while the game is not running.
      SupportUtils.game = null;
      // The alarm's pending intent names PushNotificationManager; calling its onReceive with the
      // saved intent does what delivering the broadcast would.
      Intent wake = shadowOf(alarm.operation).getSavedIntent();
      assertEquals(PushNotificationManager.class.getName(), wake.getComponent().getClassName());
      new PushNotificationManager().onReceive(this.launcher, wake);

      NotificationManager notifications = (NotificationManager) this.launcher.getSystemService(Context.NOTIFICATION_SERVICE);
      // The first notification the shadow recorded is the one the receiver posted.
      Notification posted = shadowOf(notifications).getAllNotifications().get(0);
      assertEquals("Stamina", shadowOf(posted).getContentTitle().toString());
      assertEquals("Your stamina is full", shadowOf(posted).getContentText().toString());
   }

   @Test
   public void urlsAndStorePagesOpenThroughIntents() {
      // loadURL starts an ACTION_VIEW activity for the URL; the shadow records the started intent
      // instead of resolving it.
      this.launcher.loadURL("https://example.com/news");
      Intent opened = shadowOf(this.launcher).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, opened.getAction());
      assertEquals(Uri.parse("https://example.com/news"), opened.getData());

      // For a package Robolectric's package manager does not know, openApp returns false and the
      // next started activity shows that package's market details page.
      assertFalse(this.launcher.openApp("com.example.other", true));
      assertEquals(Uri.parse("market://details?id=com.example.other"), shadowOf(this.launcher).getNextStartedActivity().getData());
   }

   @Test
   public void wakeLockIsHeldAndReleased() {
      this.launcher.setWakeLock(true);
      // setWakeLock works through the window's FLAG_KEEP_SCREEN_ON bit, checked as set and then as
      // cleared.
      assertTrue((this.launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
      this.launcher.setWakeLock(false);
      assertEquals(0, this.launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   }

   @Test
   public void timeZoneAndNotchAreRead() {
      TimeZone before = TimeZone.getDefault();
      try {
         // This zone is UTC+5:30 with no daylight saving, so the offset is 330 minutes on any
         // date; finally restores the default zone for the tests that follow.
         TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
         assertEquals(TimeUnit.MINUTES.toMillis(330), this.launcher.getTimeZoneOffset());
      } finally {
         TimeZone.setDefault(before);
      }
      // Robolectric's display has no cutout.
      assertEquals(0f, this.launcher.getTopNotchHeight(), 0f);
      assertEquals(0f, this.launcher.getBottomNotchNeight(), 0f);
   }

   @Test
   public void keyboardShowsAndHides() {
      InputMethodManager input = (InputMethodManager) this.launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
      this.launcher.getNativeKeyboard().show(true);
      // The check follows idle so that any work show queued on the main looper has run first.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(shadowOf(input).isSoftInputVisible());
      this.launcher.getNativeKeyboard().show(false);
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(shadowOf(input).isSoftInputVisible());
   }

   @Test
   public void silentExceptionReachesTheErrorReporter() throws InterruptedException {
      // The report may be sent off the test thread, so a latch waits up to ten seconds and a
      // one-element array carries the report out of the sender.
      final CountDownLatch sent = new CountDownLatch(1);
      final CrashReportData[] report = new CrashReportData[1];
      // Heard first: the game's own sender, next, has no server connection here (the game's create
      // makes it on the GL thread) and keeps the report for later.
      ErrorReporting application = (ErrorReporting) this.launcher.getApplication();
      // Clearing the senders first leaves just two, the capturing sender ahead of the game's own.
      ACRA.getErrorReporter().removeAllReportSenders();
      ACRA.getErrorReporter().addReportSender(new ReportSender() {
         @Override
         public void send(CrashReportData data) {
            report[0] = data;
            sent.countDown();
         }
      });
      ACRA.getErrorReporter().addReportSender(application.getErrorSender());
      // The reason is written into the report's custom data as "reason = ContentDownload", which
      // the last assert looks for.
      this.launcher.handleSilentException(new IllegalStateException("silent"), CrashReason.CONTENT_DOWNLOAD);
      assertTrue(sent.await(10, TimeUnit.SECONDS));
      assertTrue(report[0].get(ReportField.STACK_TRACE).contains("IllegalStateException: silent"));
      assertTrue(report[0].get(ReportField.CUSTOM_DATA).contains("reason = ContentDownload"));
   }

   @Test
   public void purchasesAnswerUnpaid() {
      // The store's own set-up, which the purchaser runs once the game's listeners are on its connection.
      GoogleInAppPurchase purchaser = (GoogleInAppPurchase) this.launcher.createPurchasingInterface();
      purchaser.initializePurchasing();
      // Even after the main looper has run its queued work, the store set-up has not finished
      // under Robolectric, so isSetup stays false.
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(purchaser.isSetup());
   }
}
