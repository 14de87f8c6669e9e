package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;

import com.prirevik.voxelgo.GameClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.SupportUtils;

/**
 * Under plain Robolectric the launcher makes the game and hands it to libGDX, whose Android backend
 * then stops at its GL probe: Android's EGL is native and Robolectric has none.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherWithoutGlTest {

   @After
   public void stop() {
      SupportUtils.game = null;
   }

   @Test
   public void libgdxStopsAtTheGlProbe() {
      Context context = RuntimeEnvironment.getApplication();
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      try {
         Robolectric.buildActivity(AndroidLauncher.class, launch).create();
         fail("libGDX's Android backend found EGL under Robolectric");
      } catch (UnsatisfiedLinkError e) {
         assertTrue(e.getMessage().contains("EGLImpl"));
      }
      assertTrue(SupportUtils.game instanceof GameClient);
   }
}
