/*
 * Sets up the game as an Android activity and serves the game's platform requests. onCreate builds
 * the notification manager, analytics, device info and game client, and registers the offer wall
 * and sign-in service with the game. It then hands the game to the libGDX backend. onStart, onStop
 * and onActivityResult forward to the sign-in service, while the bridge methods cover store and
 * link opening, notifications, keyboard and screen flags, network state, account emails and crash
 * reports. A one-count latch lets networkProviderInitialized wait until device info reports itself
 * ready, and the account email cache is shared under its own lock.
 */
package com.prirevik.voxelgo.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.android.purchasing.GoogleInAppPurchase;
import com.prirevik.voxelgo.android.social.AndroidGooglePlusNetwork;
import com.prirevik.voxelgo.purchase.Purchaser;
import com.prirevik.voxelgo.util.CrashReason;

import org.acra.ACRA;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.SupportUtils;

/**
 * The Android activity: creates the game, hands it to libGDX's Android backend, and does the
 * platform work the game asks for through {@link PlatformBridge}.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformBridge {
    private static final String TAG = "VoxelGo";
    /** How long sending the client info waits for the device facts. */
    private static final long DEVICE_INFO_WAIT_SECONDS = 10L;

    /**
     * Count of one: the first deviceInfoReady releases every waiter and later calls change
     * nothing; networkProviderInitialized is the waiting side.
     */
    private final CountDownLatch deviceInfoLatch = new CountDownLatch(1);
    /**
     * Cached account email names, guarded by synchronizing on the list itself in every method that
     * touches it.
     */
    private final List<String> accountEmails = new ArrayList<String>();
    /**
     * One keyboard instance, returned by getNativeKeyboard on every call.
     */
    private final OnscreenKeyboard keyboard = new AndroidKeyboard();

    private AndroidDeviceInfo deviceInfo;
    private AnalyticsTracker analytics;
    private PushNotificationManager pushNotifications;
    private GameClient game;
    private AndroidGooglePlusNetwork googlePlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Channels are created before the notification manager is built;
        // registerForPushNotifications repeats this call before enabling notifications.
        PushNotificationManager.initChannels(this);
        this.pushNotifications = new PushNotificationManager(this);
        this.analytics = new AnalyticsTracker(this);
        this.deviceInfo = new AndroidDeviceInfo(this);

        this.game = new GameClient(this, this.deviceInfo, this.analytics);
        // Stored statically so code without a client reference, such as the guild perk handler,
        // can reach the game.
        SupportUtils.game = this.game;
        // A tapped notification opens the launcher with its type under "<package>.type".
        this.game.setPendingNotification(getIntent().getStringExtra(getPackageName() + ".type"));
        // The offer wall gets the activity through its own onCreate before the game receives it.
        AndroidSeldaRa offerWall = new AndroidSeldaRa();
        offerWall.onCreate(this);
        this.game.setOfferWall(offerWall);
        // The sign-in screens find the platform's services in the game's registry.
        this.googlePlus = new AndroidGooglePlusNetwork(this);
        this.game.getSocialServices().register(this.googlePlus);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // Immersive mode hides the system bars over the game view.
        config.useImmersiveMode = true;
        // initialize hands the game to the libGDX backend; device info setup and the workaround
        // run only after it.
        initialize(this.game, config);
        this.deviceInfo.init(this);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The sign-in service follows the activity's start and stop, each called after the
        // superclass.
        this.googlePlus.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.googlePlus.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started for sign-in come back through here.
        this.googlePlus.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground drops the notifications already shown.
        PushNotificationManager.clearCurrentNotifications(this);
    }

    /**
     * Called by {@link AndroidDeviceInfo} when the advertising id lookup is over.
     */
    void deviceInfoReady() {
        this.deviceInfoLatch.countDown();
    }

    /*---------------------------------------------------------------------
     |                           PlatformBridge
     ---------------------------------------------------------------------*/

    @Override
    public void asyncUpdateAvailable(Runnable onUpdate) {
        // The task runs later on the libGDX render thread, not on the caller's thread.
        Gdx.app.postRunnable(onUpdate);
    }

    @Override
    public void clearAccountEmailTypes() {
        synchronized (this.accountEmails) {
            // Emptying the cache makes the next getAccountEmails rescan the device accounts.
            this.accountEmails.clear();
        }
    }

    @Override
    public Purchaser createPurchasingInterface() {
        return new GoogleInAppPurchase(this, this.analytics);
    }

    @Override
    public void enableResizeForKeyboard(boolean enable) {
        AndroidBug5497Workaround.enableResizing(enable);
    }

    @Override
    public List<String> getAccountEmails(boolean refresh, Runnable callback) {
        synchronized (this.accountEmails) {
            // Scans the device accounts only when asked to refresh or when nothing is cached yet.
            if (refresh || this.accountEmails.isEmpty()) {
                this.accountEmails.clear();
                for (Account account : AccountManager.get(this).getAccounts()) {
                    // Keeps only names that match the email pattern and skips repeats; two
                    // accounts with the same address as name plus one with a plain user name give
                    // a list of one.
                    if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches() && !this.accountEmails.contains(account.name)) {
                        this.accountEmails.add(account.name);
                    }
                }
            }
            // The callback is posted to the render thread only on a refresh; a plain read never
            // calls it.
            if (refresh && callback != null) {
                Gdx.app.postRunnable(callback);
            }
            // Returns a copy, so callers can't change the cached list or see a later rescan change
            // it.
            return new ArrayList<String>(this.accountEmails);
        }
    }

    @Override
    public float getBottomNotchNeight() {
        DisplayCutout cutout = getDisplayCutout();
        // Without a cutout the height is 0; otherwise it is the cutout's bottom safe inset in
        // pixels.
        return cutout == null ? 0f : cutout.getSafeInsetBottom();
    }

    @Override
    public float getTopNotchHeight() {
        DisplayCutout cutout = getDisplayCutout();
        return cutout == null ? 0f : cutout.getSafeInsetTop();
    }

    private DisplayCutout getDisplayCutout() {
        // DisplayCutout exists only from API level 28, so older devices report no cutout and both
        // notch heights are 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null while the view is not attached to a window.
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public OnscreenKeyboard getNativeKeyboard() {
        return this.keyboard;
    }

    @Override
    public long getTimeZoneOffset() {
        // Offset from UTC in milliseconds at the current instant, daylight saving included; a zone
        // two hours ahead gives 7,200,000.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    @Override
    public void handleSilentException(Throwable throwable) {
        Log.w(TAG, "Silent exception", throwable);
        // Logged locally as well as sent through ACRA's silent report, which does not end the app.
        ACRA.getErrorReporter().handleSilentException(throwable);
    }

    @Override
    public void handleSilentException(Throwable throwable, CrashReason reason) {
        // The reason label is attached for this one report only and removed afterwards, so later
        // reports don't carry it.
        ACRA.getErrorReporter().putCustomData("reason", reason.getLabel());
        handleSilentException(throwable);
        ACRA.getErrorReporter().removeCustomData("reason");
    }

    @Override
    public boolean isAppInstalled(String packageName, int minVersion, int maxVersion) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            // Both bounds are inclusive: with 10 and 20, versions 10 through 20 pass and 21 fails.
            return info.versionCode >= minVersion && info.versionCode <= maxVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void loadURL(String url) {
        startView(Uri.parse(url));
    }

    /**
     * Waits (a while at most) for the device facts, which the client info sent next is made of.
     */
    @Override
    public void networkProviderInitialized() {
        try {
            // Blocks the calling thread for up to ten seconds; on timeout it logs and returns, so
            // the client info goes out with whatever facts exist.
            if (!this.deviceInfoLatch.await(DEVICE_INFO_WAIT_SECONDS, TimeUnit.SECONDS)) {
                Log.w(TAG, "Device info not ready; sending what there is");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean openApp(String packageName, boolean openStoreIfMissing) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        // Returns true only when the app itself was started; opening its store page instead still
        // returns false.
        if (launch != null) {
            startActivity(launch);
            return true;
        }
        if (openStoreIfMissing) {
            openStorePage(packageName);
        }
        return false;
    }

    @Override
    public void openReviewApp() {
        openStorePage(getPackageName());
    }

    @Override
    public void openUpdateGame(String url) {
        // A null or empty URL falls back to this app's own store page.
        if (url == null || url.length() == 0) {
            openStorePage(getPackageName());
        } else {
            startView(Uri.parse(url));
        }
    }

    private void openStorePage(String packageName) {
        // Tries the store app's link first and falls back to the web store page when no activity
        // handles it.
        if (!startView(Uri.parse("market://details?id=" + packageName))) {
            startView(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private boolean startView(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the viewer in its own task rather than on top of the game's activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // A missing handler is logged and reported as false instead of throwing, which
            // openStorePage relies on for its fallback.
            Log.w(TAG, "No activity for " + uri, e);
            return false;
        }
    }

    @Override
    public void queueNotification(String id, long time, String text) {
        this.pushNotifications.addNotification(this, id, time, text);
    }

    @Override
    public void removeQueuedNotification(String id) {
        this.pushNotifications.removeNotification(this, id);
    }

    /**
     * Restarts the input connection of the game's view, so the soft keyboard forgets the
     * composing text and its suggestions.
     */
    @Override
    public void resetKeyboardSuggestions() {
        // The restart is posted to the Android UI thread, where view and input method calls
        // belong.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.restartInput(graphics.getView());
                }
            }
        });
    }

    @Override
    public void registerForPushNotifications() {
        PushNotificationManager.initChannels(this);
        this.pushNotifications.setNotificationsEnabled(this, true);
    }

    @Override
    public void scheduleNotifs() {
        // Notification data is applied before the alarm is started.
        this.pushNotifications.applyNotificationData(this);
        this.pushNotifications.startAlarm(this);
    }

    @Override
    public void setWakeLock(final boolean enabled) {
        // Window flags change on the UI thread; enabled is final so the posted task can read it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * True on metered networks and when the user restricts background data for the app.
     */
    @Override
    public boolean shouldRestrictDataUsage() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, data use is reported as unrestricted.
        if (connectivity == null) {
            return false;
        }
        // getRestrictBackgroundStatus exists from API level 24; when the user restricts background
        // data, that decides before the metered check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && connectivity.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            return true;
        }
        return connectivity.isActiveNetworkMetered();
    }

    @Override
    public void systemLog(String text) {
        Log.i(TAG, text);
    }

    /**
     * Shows and hides the system's soft keyboard for text fields.
     */
    private static final class AndroidKeyboard implements OnscreenKeyboard {
        /**
         * Shows or hides the soft keyboard through libGDX's input, whatever the visible flag says.
         */
        public void show(boolean visible) {
            Gdx.input.setOnscreenKeyboardVisible(visible);
        }
    }
}
