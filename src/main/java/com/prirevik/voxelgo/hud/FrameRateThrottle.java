/*
 * Runs a daemon thread that switches libGDX between continuous and on-demand rendering. Input and
 * touch calls record the activity time and turn continuous rendering on. The loop turns it off
 * after 15 idle seconds, but only if every popup and the top screen report idle. While off, it
 * requests a frame on each pass: every 70 ms if the top screen needs fast refresh, otherwise every
 * second.
 */
package com.prirevik.voxelgo.hud;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

import java.util.concurrent.TimeUnit;

public final class FrameRateThrottle extends Thread {
   private static final long IDLE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15L);
   private volatile long lastActivityTime = 0L;
   private volatile boolean continuous = true;
   private volatile boolean stopped = false;

   public FrameRateThrottle() {
      this.lastActivityTime = System.currentTimeMillis();
      this.setDaemon(true);
   }

   @Override
   public final void run() {
      while(!this.stopped) {
         // Without recent activity, fall back to on-demand rendering.
         if (System.currentTimeMillis() - this.lastActivityTime > IDLE_TIMEOUT_MS) {
            this.setContinuous(false);
         }

         // Each requested frame keeps the display updating at the sleep rate while continuous
         // rendering is off.
         if (!this.continuous && Gdx.graphics != null) {
            Gdx.graphics.requestRendering();
         }

         try {
            int sleepTime;
            if (this.continuous) {
               sleepTime = 1000;
            } else {
               GameClient client = SupportUtils.game;
               ScreenManager screenManager;
               BaseScreen screen;
               // A missing client, screen manager or top screen falls back to the one-second
               // interval.
               if (client != null && (screenManager = client.getScreenManager()) != null && (screen = screenManager.getTopScreen()) != null && screen.needsFastRefresh()) {
                  sleepTime = 70;
               } else {
                  sleepTime = 1000;
               }
            }

            sleep((long)sleepTime);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

   }

   public final void onInput() {
      this.lastActivityTime = System.currentTimeMillis();
      this.setContinuous(true);
   }

   public final void onTouch() {
      this.lastActivityTime = System.currentTimeMillis();
      this.setContinuous(true);
   }

   public final void setContinuous(boolean continuous) {
      if (continuous != this.continuous) {
         // Switching off is refused unless throttling is allowed. The flag then stays on, and the
         // idle check repeats on the next pass.
         if (!continuous && !canThrottle()) {
            return;
         }

         this.continuous = continuous;
         if (Gdx.graphics != null) {
            Gdx.graphics.setContinuousRendering(continuous);
         }
      }

   }

   /**
    * Throttling is allowed only when the client and screen manager exist, no popup is busy, and a
    * top screen exists and is idle.
    */
   private static boolean canThrottle() {
      GameClient client = SupportUtils.game;
      if (client == null) {
         return false;
      } else {
         ScreenManager screenManager = client.getScreenManager();
         if (screenManager == null) {
            return false;
         } else {
            for (BaseModalWindow modal : screenManager.getPopups()) {
               if (!modal.isIdle()) {
                  return false;
               }
            }

            BaseScreen currScreen = screenManager.getTopScreen();
            if (currScreen == null) {
               return false;
            } else {
               return currScreen.isIdle();
            }
         }
      }
   }

   public final void stop(boolean flushEventQueue) {
      // The loop sees this flag only after its current sleep, so it can run up to one more pass.
      this.stopped = true;
   }
}
