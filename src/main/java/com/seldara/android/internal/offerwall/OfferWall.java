/*
 * Runs an offer-wall WebView and a small state machine that is reported through
 * OfferWallCallback.onStateChanged. The first onResume builds the wall URL on a background
 * executor, or disables the wall when the config is invalid. open starts reward tracking, notifies
 * the server and returns a new WebView loading that URL. WebView progress, finish and error
 * callbacks, together with connectivity events, move the state between loading, loaded and error.
 * Links using the "seldara" scheme are intercepted: host "close" closes the wall, and any other
 * host is decoded as a Base64 JSON action for browser, store or reward handling.
 */
package com.seldara.android.internal.offerwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.AnyThread;
import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import com.squareup.moshi.Moshi;
import com.seldara.android.internal.AdConfig;
import com.seldara.android.internal.Logger2;
import com.seldara.android.internal.NetworkListener;
import com.seldara.android.internal.Utils;
import com.seldara.android.internal.network.ApiClient;
import com.seldara.android.internal.network.ConnectivityListener;
import com.seldara.android.internal.network.ConnectivityMonitor;
import com.seldara.android.internal.data.AppStoreAction;
import com.seldara.android.internal.data.BrowserAction;
import com.seldara.android.internal.data.OfferAction;
import com.seldara.android.internal.data.OfferCompletion;

import okio.ByteString;

import java.io.IOException;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Connectivity events only arrive between onResume, which registers this instance, and onPause,
 * which removes it.
 */
public class OfferWall implements ConnectivityListener, NetworkListener {

  /**
   * STATE_IDLE holds only until the first onResume; STATE_ERROR and STATE_DISABLED are the
   * negative values.
   */
  private static final int STATE_IDLE = 0;
  private static final int STATE_LOADING_WALL_URL = 1;
  private static final int STATE_LOADING_PAGE = 5;
  private static final int STATE_WALL_LOADED = 6;
  private static final int STATE_ERROR = -2;
  private static final int STATE_DISABLED = -1;

  final Context context;
  final ApiClient apiClient;
  final OfferWallCallback callback;

  final String sessionId;
  private final RewardTracker rewardTracker;
  private final ConnectivityMonitor connectivityMonitor;

  private OfferWallListener listener;
  /**
   * Assigned only inside setState's main-thread runnable, so code that reads it right after
   * calling setState still sees the old value.
   */
  int state;
  private com.google.ads.a_2 loadError;

  private @ColorInt int backgroundColor;
  Call<Void> pendingCall;
  /**
   * Volatile because it is written on the executor thread and read on the main thread by
   * createWebView.
   */
  volatile String url;

  @SuppressLint("SetJavaScriptEnabled")
  public OfferWall(Context context, ApiClient apiClient, OfferWallCallback callback) {
    this.state = STATE_IDLE;
    this.context = context.getApplicationContext();
    this.apiClient = apiClient;
    this.connectivityMonitor = ConnectivityMonitor.getInstance(context);

    this.callback = callback;
    // Generated once per instance and shared by the reward tracker and every wall URL built later.
    this.sessionId = generateSessionId();
    this.rewardTracker = new RewardTracker(apiClient, sessionId, new RewardTracker.Listener() {
      @Override
      public void onRewarded(int amount) {
        OfferWall.this.callback.onRewardUser(amount);
      }
    });
  }

  public int getState() {
    return state;
  }

  @MainThread
  @NonNull
  public WebView open(OfferWallListener listener) {
    // Only an open with no listener attached starts tracking and notifies the server; opening
    // again before close just replaces the listener.
    if (this.listener == null) {
      rewardTracker.onOpen();

      // Any unfinished earlier notification is cancelled so that at most one call is pending.
      if (pendingCall != null) {
        pendingCall.cancel();
        pendingCall = null;
      }

      pendingCall = apiClient.getService().notifyOfferWallOpened();
      pendingCall.enqueue(new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
          pendingCall = null;
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
          pendingCall = null;
        }
      });
    }

    this.listener = listener;
    // Each call returns a new WebView.
    return createWebView();
  }

  public void setBackgroundColor(@ColorInt int color) {
    backgroundColor = color;
  }

  public void setTestMode(boolean enabled) {
    rewardTracker.setTestMode(enabled);
  }

  @MainThread
  @Override
  public void onResume() {
    // Only the first resume builds the URL; later resumes just recheck the loaded and error states
    // against connectivity.
    if (state == STATE_IDLE) {
      setState(STATE_LOADING_WALL_URL);

      Logger2.executor.submit(new Runnable() {
        @Override
        public void run() {
          boolean valid = AdConfig.getInstance(context).valid;

          if (valid) {
            url = apiClient.buildWallUrl(sessionId);
            // forceUpdate lets the loading state move to loaded or error depending on
            // connectivity.
            updateState(true);
          } else {
            setState(STATE_DISABLED);
          }
        }
      });
    } else {
      updateState(false);
    }

    connectivityMonitor.addListener(this);
  }

  @MainThread
  public void close(OfferWallListener listener) {
    // A close from a listener other than the current one is ignored.
    if (this.listener != listener) {
      return;
    }

    this.listener = null;
    rewardTracker.onClose();

    // Forced, so a wall still in a loading state settles to loaded or error.
    updateState(true);
  }

  @Override
  public void onPause() {
    connectivityMonitor.removeListener(this);
  }

  @MainThread
  public void refresh() {
    // Only the URL is rebuilt; an existing WebView is not reloaded, and the new URL is used by the
    // next createWebView.
    if (state != STATE_LOADING_WALL_URL
        && state != STATE_DISABLED) {
      Logger2.executor.submit(new Runnable() {
        @Override
        public void run() {
          OfferWall.this.url = apiClient.buildWallUrl(OfferWall.this.sessionId);
        }
      });
    }
  }

  @AnyThread
  private void setState(final int newState) {
    Utils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        // Without a callback the state field is never changed.
        if (callback != null) {
          int previousState = state;
          state = newState;
          callback.onStateChanged(previousState, newState);
        }
      }
    });
  }

  /**
   * Moves between the loaded and the error state depending on connectivity.
   * This can be safely called from any state.
   * @param forceUpdate whether states other than loaded and error are updated too
   */
  @AnyThread
  private void updateState(boolean forceUpdate) {
    boolean connected = connectivityMonitor.isConnected();

    // Example: when loaded and disconnected, the state becomes error with a no-internet loadError,
    // and reconnecting returns it to loaded; other states change only when forceUpdate is set.
    switch (state) {
      case STATE_ERROR:
        if (connected) {
          setState(STATE_WALL_LOADED);
        }
        break;
      case STATE_WALL_LOADED:
        if (!connected) {
          loadError = createNoInternetError();
          setState(STATE_ERROR);
        }
        break;
      default:
        if (forceUpdate) {
          setState(connected ? STATE_WALL_LOADED : STATE_ERROR);
        }
    }
  }

  @MainThread
  private boolean shouldOverrideUrl(String url) {
    Uri uri = Uri.parse(url);
    OfferWallListener listener = this.listener;
    // While a listener is attached every URL is taken from the WebView and passed on; without one,
    // ordinary URLs load in place.
    boolean handled = listener != null;

    if ("seldara".equals(uri.getScheme())) {
      handled = true;
      String host = uri.getHost();

      if (host != null) {
        switch (host) {
          case "close":
            if (listener != null) {
              listener.onClosed();
              close(listener);
            }
            break;
          default:
            // The host carries the encoded action payload.
            handleRedirect(host);
        }
      }
    } else if (handled) {
      listener.onOpenUri(uri);
    }

    return handled;
  }

  @MainThread
  private void handleRedirect(String rawJson) {
    // The payload is percent-decoded, then Base64-decoded to UTF-8, then parsed by
    // OfferWallJsonAdapter, which picks the subclass.
    String json = Uri.decode(rawJson);

    OfferAction action = null;
    try {
      String origin = ByteString.decodeBase64(json).utf8();
      action = new Moshi.Builder()
          .add(new OfferWallJsonAdapter())
          .build()
          .adapter(OfferAction.class)
          .fromJson(origin);
    } catch (IOException | RuntimeException e) {
      Logger2.logException("Unable to parse " + json, e);
    }

    // A parse failure is only logged, and actions are dropped while no listener is attached.
    if (action == null || listener == null) {
      return;
    }

    if (action instanceof BrowserAction) {
      BrowserAction browserAction = (BrowserAction) action;
      // The tracker is told before the user leaves for the browser or store.
      rewardTracker.onLeave();
      listener.onOpenUri(Uri.parse(browserAction.url));
    } else if (action instanceof AppStoreAction) {
      AppStoreAction storeAction = (AppStoreAction) action;
      rewardTracker.onLeave();
      listener.onOpenUrl(storeAction.storeUrl);
      apiClient.download(storeAction.downloadUrl);
    } else if (action instanceof OfferCompletion) {
      OfferCompletion completion = (OfferCompletion) action;
      rewardTracker.onReward(completion);
    } else {
      Logger2.logError("Unknown SeldaRa redirect");
    }
  }

  private void handleLoadError(String description) {
    // An error is recorded only while a page is loading, but the listener is told the wall closed
    // in every case.
    if (state == STATE_LOADING_PAGE) {
      loadError = com.google.ads.a_2.a(description);
      setState(STATE_ERROR);
    }

    OfferWallListener listener = this.listener;
    if (listener != null) {
      listener.onClosed();
    }
  }

  private void onPageProgress(int newProgress) {
    OfferWallListener listener = this.listener;
    if (listener != null) {
      // Any progress report while a listener is attached sets the loading-page state.
      setState(STATE_LOADING_PAGE);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  @MainThread
  private WebView createWebView() {
    WebView wallView = new WebView(context);

    wallView.setBackgroundColor(backgroundColor);
    WebSettings settings = wallView.getSettings();
    settings.setJavaScriptEnabled(true);

    wallView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        onPageProgress(newProgress);
      }
    });

    //noinspection deprecation
    wallView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // Only the loading-page state becomes loaded, so finishing a page does not clear an error
        // state.
        if (OfferWall.this.state == STATE_LOADING_PAGE) {
          setState(STATE_WALL_LOADED);
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        handleLoadError(description);
      }

      @RequiresApi(api = Build.VERSION_CODES.M)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (request.isForMainFrame()) {
          handleLoadError(error.getDescription().toString());
        }
      }

      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrl(request.getUrl().toString());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(url);
      }
    });

    // Loads the URL built by onResume or refresh.
    wallView.loadUrl(this.url);
    return wallView;
  }

  @WorkerThread
  private static String generateSessionId() {
    // The ID is ten characters drawn at random from this 36-character alphabet.
    char[] alphabet = "ABCDEF012GHIJKL345MNOPQR678STUVWXYZ9".toCharArray();
    StringBuilder builder = new StringBuilder();
    Random rnd = new Random();

    for (int i = 0; i < 10; i++) {
      builder.append(alphabet[rnd.nextInt(alphabet.length)]);
    }

    return builder.toString();
  }

  private static com.google.ads.a_2 createNoInternetError() {
    return com.google.ads.a_2.a("No internet connectivity");
  }

  @Override
  public void onConnected() {
    // Connectivity changes only switch between loaded and error and never force other states.
    updateState(false);
  }

  @Override
  public void onDisconnected() {
    updateState(false);
  }
}
