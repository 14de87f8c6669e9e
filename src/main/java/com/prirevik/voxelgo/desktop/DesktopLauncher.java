package com.prirevik.voxelgo.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.DefaultOnscreenKeyboard;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;
import com.prirevik.voxelgo.AnalyticsListener;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.network.messages.ReplayKitEnded;
import com.prirevik.voxelgo.purchase.Purchaser;
import com.prirevik.voxelgo.util.CrashReason;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.SupportUtils;

/**
 * The desktop start, for development: the same game as on Android in a phone-shaped window of
 * libGDX's LWJGL3 backend, talking to the servers of {@link ServerEnvironment#LOCAL} on this
 * machine. It does the desktop's plain part of the platform work: URLs open in the browser, there
 * is no push service, no store, no soft keyboard and no notch; analytics go to the log.
 */
public class DesktopLauncher implements PlatformBridge, AnalyticsListener {
   private static final Log log = LogFactory.getLog(DesktopLauncher.class);
   /** A phone's shape, upright, at the size of a small phone's screen in pixels. */
   private static final int WINDOW_WIDTH = 540;
   private static final int WINDOW_HEIGHT = 960;
   /** The store page that the review and update buttons open, as on Android's fallback. */
   private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

   private final OnscreenKeyboard keyboard = new DefaultOnscreenKeyboard();
   private final DesktopDeviceInfo deviceInfo = new DesktopDeviceInfo();

   public static void main(String[] args) {
      // Set before the game's classes read it: the content folder and URL follow the first value.
      GameConfig.environment = ServerEnvironment.LOCAL;
      GameConfig.defaultEnvironment = ServerEnvironment.LOCAL;
      // A development build, not a store release: the tools the code gates on a RELEASE build
      // (the combat simulator's editor, CombatSimScreen.buildUi) are built, as BuildType names them.
      GameConfig.buildType = BuildType.TOOLS;
      DesktopLauncher launcher = new DesktopLauncher();
      GameClient game = new GameClient(launcher, launcher.deviceInfo, launcher);
      SupportUtils.game = game;

      Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
      config.setTitle("VoxelGo");
      config.setWindowedMode(WINDOW_WIDTH, WINDOW_HEIGHT);
      config.setResizable(false);
      config.useVsync(true);
      new Lwjgl3Application(game, config);
   }

   /*---------------------------------------------------------------------
    |                           PlatformBridge
    ---------------------------------------------------------------------*/

   @Override
   public void asyncUpdateAvailable(Runnable onUpdate) {
      Gdx.app.postRunnable(onUpdate);
   }

   /**
    * The desktop keeps no account emails, so there is nothing to clear.
    */
   @Override
   public void clearAccountEmailTypes() {
   }

   @Override
   public Purchaser createPurchasingInterface() {
      return new DesktopPurchaser();
   }

   /**
    * The window doesn't resize for a keyboard: the desktop has no soft keyboard.
    */
   @Override
   public void enableResizeForKeyboard(boolean enable) {
   }

   /**
    * The desktop has no accounts of the device: an empty list, and the callback runs as on
    * Android when asked to refresh.
    */
   @Override
   public List<String> getAccountEmails(boolean refresh, Runnable callback) {
      if (refresh && callback != null) {
         Gdx.app.postRunnable(callback);
      }
      return new ArrayList<String>();
   }

   /** A window has no notch. */
   @Override
   public float getBottomNotchNeight() {
      return 0f;
   }

   @Override
   public OnscreenKeyboard getNativeKeyboard() {
      return this.keyboard;
   }

   @Override
   public long getTimeZoneOffset() {
      return TimeZone.getDefault().getOffset(System.currentTimeMillis());
   }

   /** A window has no notch. */
   @Override
   public float getTopNotchHeight() {
      return 0f;
   }

   @Override
   public void handleSilentException(Throwable throwable) {
      log.warn("Silent exception", throwable);
   }

   @Override
   public void handleSilentException(Throwable throwable, CrashReason reason) {
      log.warn("Silent exception (" + reason.getLabel() + ")", throwable);
   }

   /** No phone apps are installed on the desktop. */
   @Override
   public boolean isAppInstalled(String packageName, int minVersion, int maxVersion) {
      return false;
   }

   @Override
   public void loadURL(String url) {
      Gdx.net.openURI(url);
   }

   /**
    * The desktop's device facts are known from the start, so nothing is waited for.
    */
   @Override
   public void networkProviderInitialized() {
   }

   /**
    * No phone app can be opened on the desktop; its store page opens in the browser if asked.
    */
   @Override
   public boolean openApp(String packageName, boolean openStoreIfMissing) {
      if (openStoreIfMissing) {
         Gdx.net.openURI(STORE_PAGE + packageName);
      }
      return false;
   }

   @Override
   public void openReviewApp() {
      Gdx.net.openURI(STORE_PAGE + this.deviceInfo.getPackageName());
   }

   @Override
   public void openUpdateGame(String url) {
      if (url == null || url.length() == 0) {
         openReviewApp();
      } else {
         Gdx.net.openURI(url);
      }
   }

   /**
    * The desktop has no push service: the notification is only logged.
    */
   @Override
   public void queueNotification(String id, long time, String text) {
      log.info("No push service on the desktop; notification " + id + " at " + time + ": " + text);
   }

   @Override
   public void registerForPushNotifications() {
      log.info("No push service on the desktop");
   }

   @Override
   public void removeQueuedNotification(String id) {
      log.info("No push service on the desktop; notification " + id + " removed");
   }

   /**
    * The desktop has no soft keyboard with suggestions.
    */
   @Override
   public void resetKeyboardSuggestions() {
   }

   @Override
   public void scheduleNotifs() {
      log.info("No push service on the desktop; no notifications scheduled");
   }

   /**
    * The screen saver is the desktop's own affair.
    */
   @Override
   public void setWakeLock(boolean enabled) {
   }

   /** The desktop's network is taken as unmetered. */
   @Override
   public boolean shouldRestrictDataUsage() {
      return false;
   }

   @Override
   public void systemLog(String text) {
      log.info(text);
   }

   /*---------------------------------------------------------------------
    |                           AnalyticsListener
    ---------------------------------------------------------------------*/

   @Override
   public void eventOccurred(String eventName) {
      log.debug("Event: " + eventName);
   }

   @Override
   public void onLogin(long userId) {
      log.debug("Login: " + userId);
   }

   @Override
   public void trackPurchase(String sku, int quantity, double price, String currency) {
      log.debug("Purchase: " + quantity + " x " + sku + " at " + price + " " + currency);
   }

   @Override
   public void trackScreen(String screenName) {
      log.debug("Screen: " + screenName);
   }

   /**
    * Screen times go to the game server as telemetry, as on Android.
    */
   @Override
   public void track(ReplayKitEnded screenTime) {
      if (SupportUtils.game != null && SupportUtils.game.getNetwork() != null) {
         SupportUtils.game.getNetwork().send(screenTime);
      }
   }
}
