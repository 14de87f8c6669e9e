/*
 * Stand-in for the offer wall SDK's client of its ad network, which no registry here serves. Only
 * the members the offer wall and the video cache call. There is no ad network behind it: every
 * call of its service fails with an IOException, there is no wall page to give an address of, and
 * an app download is written to the log only.
 */
package com.seldara.android.internal.network;

import com.seldara.android.internal.Logger2;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiClient {

  /** The ad network's calls. */
  public interface Service {
    /** Tells the ad network the offer wall was opened. */
    Call<Void> notifyOfferWallOpened();

    /** Fetches the file at the URL (an ad's media). */
    Call<ResponseBody> downloadFile(String url);
  }

  private final Service service = new Service() {
    @Override
    public Call<Void> notifyOfferWallOpened() {
      return new FailedCall<Void>(null);
    }

    @Override
    public Call<ResponseBody> downloadFile(String url) {
      return new FailedCall<ResponseBody>(url);
    }
  };

  public Service getService() {
    return service;
  }

  /** The address of the wall page for the session; there is none without an ad network. */
  public String buildWallUrl(String sessionId) {
    throw new IllegalStateException("No ad network: no offer wall page for session " + sessionId);
  }

  /** Reports the download of an offered app to the ad network; there is none to report to. */
  public void download(String url) {
    Logger2.logError("No ad network: download of " + url + " not reported");
  }

  /** A call the missing ad network never answers: it fails at once. */
  private static final class FailedCall<T> implements Call<T> {
    private final String url;
    private boolean executed;
    private boolean canceled;

    FailedCall(String url) {
      this.url = url;
    }

    private IOException failure() {
      return new IOException("No ad network" + (url == null ? "" : ": " + url));
    }

    @Override
    public synchronized Response<T> execute() throws IOException {
      executed = true;
      throw failure();
    }

    @Override
    public void enqueue(Callback<T> callback) {
      synchronized (this) {
        executed = true;
      }
      callback.onFailure(this, failure());
    }

    @Override
    public synchronized boolean isExecuted() {
      return executed;
    }

    @Override
    public synchronized void cancel() {
      canceled = true;
    }

    @Override
    public synchronized boolean isCanceled() {
      return canceled;
    }

    @Override
    public Call<T> clone() {
      return new FailedCall<T>(url);
    }

    @Override
    public Request request() {
      if (url == null) {
        throw new IllegalStateException("No ad network: the call has no address");
      }
      return new Request.Builder().url(url).build();
    }

    @Override
    public Timeout timeout() {
      return Timeout.NONE;
    }
  }
}
