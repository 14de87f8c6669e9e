/*
 * Forwards game analytics to the Facebook app-events logger, Singular and a Google Analytics
 * tracker, and starts and shows the Fyber offerwall. The constructor creates the Facebook logger
 * and starts Singular, so every later Singular call relies on a tracker having been built. The
 * Google Analytics tracker is made on first use and then reused by the screen and event methods.
 * Screen-time messages skip the analytics services and go over the game's own network connection.
 * The lifecycle hooks and the plain offerwall methods have empty bodies.
 */
package com.prirevik.voxelgo.android;

import android.content.Intent;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.fyber.Fyber;
import com.fyber.core.RequestCallback;
import com.fyber.core.DeviceInfo;
import com.fyber.core.FyberSdk;
import com.fyber.d.b_2;
import com.fyber.d.d_2;
import com.fyber.request.ErrorType;
import com.fyber.d.f;
import com.fyber.d.g;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.AnalyticsListener;
import com.prirevik.voxelgo.FyberOfferwallBridge;
import com.prirevik.voxelgo.network.messages.ReplayKitEnded;

import app.SupportUtils;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Currency;

public class AnalyticsTracker implements AnalyticsListener, FyberOfferwallBridge {

    /**
     * The Fyber ID and token are read by initFyberOfferwall; the Singular key and secret build the
     * SingularConfig in the constructor.
     */
    private static final String FYBER_APP_ID = "YOUR_FYBER_APP_ID";
    private static final String FYBER_SECURITY_TOKEN = "YOUR_FYBER_SECURITY_TOKEN";
    private static final String SINGULAR_API_KEY = "YOUR_SINGULAR_API_KEY";
    private static final String SINGULAR_SECRET = "YOUR_SINGULAR_SECRET";

    AndroidLauncher activity;
    private AppEventsLogger appEventsLogger;
    private Tracker googleAnalyticsTracker;

    public AnalyticsTracker(AndroidLauncher activity) {
        this.activity = activity;
        appEventsLogger = AppEventsLogger.newLogger(activity);

        SingularConfig config = new SingularConfig(SINGULAR_API_KEY, SINGULAR_SECRET).withLoggingEnabled().withLogLevel(5);
        Singular.init(activity.getApplicationContext(), config);
    }

    public String getGoogleAnalyticsAppID() {
        return activity.getResources().getString(R.string.ga_trackingId);
    }

    /**
     * Synchronized so that two threads making their first call cannot each build a tracker; every
     * call after the first returns the cached instance.
     */
    public synchronized Tracker getDefaultGoogleAnalyticsTracker() {
        if (googleAnalyticsTracker == null) {
            googleAnalyticsTracker = GoogleAnalytics.getInstance(activity).newTracker(getGoogleAnalyticsAppID());
        }

        return googleAnalyticsTracker;
    }

    /**
     * The screen name is set on the shared tracker before the screen-view hit is sent, because
     * that hit takes its name from the tracker; a package name p and a screen "Shop" send
     * "p/Shop".
     */
    @Override
    public void trackScreen(String screenName) {
        // Set screen name.
        getDefaultGoogleAnalyticsTracker().setScreenName(activity.getPackageName() + "/" + screenName);

        // Send a screen view.
        getDefaultGoogleAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Screen times go to the game server as telemetry, like the download times, once a connection
     * exists.
     */
    @Override
    public void track(ReplayKitEnded screenTime) {
        // With no game or no network yet, the message is dropped rather than queued.
        if (SupportUtils.game != null && SupportUtils.game.getNetwork() != null) {
            SupportUtils.game.getNetwork().send(screenTime);
        }
    }

    /**
     * Builds the hit from category and action only and sends it through the shared tracker.
     */
    public void trackEvent(String category, String action, String label) {
        // Build and send an Event.
        getDefaultGoogleAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    @Override
    public void eventOccurred(String event) {
        // Only "TutorialFinished" is mapped to Facebook's standard completed-tutorial event; every
        // other name goes to Facebook unchanged, and Singular always gets the raw name.
        if ("TutorialFinished".equals(event)) {
            appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL);
        } else {
            appEventsLogger.logEvent(event);
        }
        Singular.event(event);
    }

    @Override
    public void trackPurchase(String productName, int quantity, double price, String currencyCode) {
        // BigDecimal.valueOf uses the double's decimal string, so 0.99 stays 0.99. An unknown
        // currency code makes Currency.getInstance throw before Singular records any revenue.
        appEventsLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currencyCode));
        Singular.revenue(currencyCode, price);
    }

    @Override
    public void onLogin(long playerId) {
        // The custom user ID is set before the login event, so that event carries the player; the
        // ID is also sent as the user_id attribute.
        Singular.setCustomUserId(Long.toString(playerId));
        Singular.event("login", "user_id", playerId);
    }

    @Override
    public void initFyberOfferwall(String playerID) {
        // Must run before displayFyberOfferwall, which reports SDK_NOT_STARTED until the Fyber SDK
        // is initialized.
        Fyber.with(FYBER_APP_ID, activity)
                .withUserId(playerID)
                .withSecurityToken(FYBER_SECURITY_TOKEN)
                .start();
    }

    @Override
    public void displayFyberOfferwall() {
        // When an ad is available its intent is started from the activity; the not-available and
        // error cases do nothing.
        d_2 callback = new d_2() {
            @Override
            public void onAdAvailable(Intent intent) {
                activity.startActivity(intent);
            }

            public void onAdNotAvailable(com.fyber.ads.a_2 ad) {
            }

            @Override
            public void onRequestError(ErrorType error) {
            }
        };
        f request = new b_2(callback);
        request.b.a("CLOSE_ON_REDIRECT", Boolean.TRUE);

        final AndroidLauncher activityRef = activity;

        // The checks run in order and the first one that fails reports its ErrorType, so at most
        // one error is raised and nothing is launched.
        boolean result = true;

        if (activityRef == null) {
            request.a.notifyError(ErrorType.NULL_CONTEXT_REFERENCE);
            result = false;
        } else if (!DeviceInfo.isCookieSupported()) {
            request.a.notifyError(ErrorType.DEVICE_NOT_SUPPORTED);
            result = false;
        } else if (!Fyber.getSdk().isInitialized()) {
            request.a.notifyError(ErrorType.SDK_NOT_STARTED);
            result = false;
        } else {
            // validates that the listener implementation can be used
            result = false;
            // Passes only if the listener is non-null and its class is assignable to one of the
            // accepted listener classes; otherwise MISMATCH_CALLBACK_TYPE is reported.
            RequestCallback<?, ?> callbackHolder = request.a;
            if (callbackHolder.listener != null) {
                for (Class<?> listenerType : callbackHolder.listenerClasses) {
                    if (listenerType.isAssignableFrom(callbackHolder.listener.getClass())) {
                        result = true;
                        break;
                    }
                }
            }

            if (!result) {
                request.a.notifyError(ErrorType.MISMATCH_CALLBACK_TYPE);
            }
        }

        // Only when every check passed is the task built from the request and activity and run on
        // the Fyber SDK's executor.
        if (result) {
            new WeakReference<>(activityRef);

            final g launchTask = new g(request, activityRef);

            final FyberSdk fyberInstance = Fyber.getSdk();

            fyberInstance.executor.execute(launchTask);
        }
    }

    /**
     * These methods and the lifecycle hooks below have empty bodies.
     */
    public void displayOfferWall() {
    }

    public void initOfferWall(String playerID) {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }
}
