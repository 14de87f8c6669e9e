/*
 * Checks that InstallReceiver turns an install-referrer broadcast into the running game's referral
 * data and a stored referral code, and that the application starts ACRA with the game's error
 * sender and crash handler. The referrer tests first build a running launcher so SupportUtils.game
 * is set; ShadowGlProbe lets that launcher start, and stop clears the static game afterwards.
 */
package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.prirevik.portalquest.android.ErrorReporting;
import com.prirevik.voxelgo.InstallReceiver;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.SupportUtils;

/**
 * The install referrer reaches the running game; the application starts ACRA's reporter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlProbe.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ReceiversTest {

   @After
   public void stop() {
      SupportUtils.game = null;
   }

   @Test
   public void installReferrerReachesTheGame() {
      AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
      // The referrer arrives URL-encoded; once decoded, campaign, source and medium give
      // "FRIEND42|referral|cpc|none", where the last field, absent from this referrer, reads none,
      // and the campaign alone is stored as the code in voxelgoPrefs.
      Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
            .putExtra("referrer", "utm_source%3Dreferral%26utm_medium%3Dcpc%26utm_campaign%3DFRIEND42");
      new InstallReceiver().onReceive(launcher, install);

      assertEquals("FRIEND42|referral|cpc|none", SupportUtils.game.getReferralData());
      assertEquals("FRIEND42", InstallReceiver.getReferralCode(launcher.getPreferences("voxelgoPrefs")));
   }

   @Test
   public void aReferrerWithAPlainPercentSignIsStillStored() {
      AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
      Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
            .putExtra("referrer", "utm_source=referral&utm_campaign=50%off");
      new InstallReceiver().onReceive(launcher, install);

      assertEquals("50%off", InstallReceiver.getReferralCode(launcher.getPreferences("voxelgoPrefs")));
   }

   @Test
   public void applicationStartsTheErrorReporter() {
      Context application = RuntimeEnvironment.getApplication();
      assertTrue(application instanceof ErrorReporting);
      assertNotNull(((ErrorReporting) application).getErrorSender());
      assertNotNull(ACRA.getErrorReporter());
      // The default uncaught-exception handler is compared by class name.
      assertEquals("com.prirevik.portalquest.android.CrashHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
   }
}
