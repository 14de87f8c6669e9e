/*
 * Downloads an ad's video and its optional background and interstitial media into a "video-cache"
 * directory. Each file is named after a hash of its URL, so a file that already exists is reused
 * instead of fetched again. loadAd records the ad in SharedPreferences only when every required
 * download succeeds; it then shifts the earlier current ad into the old slot and stamps the time
 * that isFresh checks. getCachedAd restores both slots lazily after a restart, and preference
 * access asserts a worker thread.
 */
package com.seldara.android.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.URLUtil;

import androidx.annotation.WorkerThread;

import com.seldara.android.internal.Logger2;
import com.seldara.android.internal.Utils;
import com.seldara.android.internal.network.ApiClient;
import com.seldara.android.internal.data.AdData;
import com.seldara.android.internal.data.CachedAd;

import okio.BufferedSource;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloads ad media into a file cache and remembers the current and the
 * previous cached ad in SharedPreferences.
 */
@WorkerThread
public class VideoCache {

  /**
   * isFresh reports true while the last successful loadAd is less than 30 minutes old.
   */
  private static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(30);

  private final Context context;
  private final ApiClient apiClient;

  /**
   * The seed is the preference file name and the prefix of every key, so instances with different
   * seeds keep separate records.
   */
  private final String prefsName;
  private final String videoKey;
  private final String oldVideoKey;
  private final String timestampKey;

  /**
   * In-memory copies of the two slots; they stay null until loadAd succeeds or getCachedAd reads
   * them back.
   */
  private CachedAd currentAd;
  private CachedAd previousAd;

  public VideoCache(Context context, ApiClient apiClient, String seed) {
    this.context = context.getApplicationContext();
    this.apiClient = apiClient;
    this.prefsName = seed;
    this.videoKey = seed + "_video";
    this.oldVideoKey = seed + "_video_old";
    this.timestampKey = seed + "_timestamp";
  }

  /**
   * Downloads the media files of the given ad if they are missing and stores
   * the ad as the current one.
   * @param ad the ad to cache
   * @return the cached ad, or null if a download failed
   */
  public CachedAd loadAd(AdData ad) {
    // The same URL always maps to the same file name, which is what lets downloadIfMissing skip
    // files already on disk.
    String videoFileName = buildCacheFileName(ad.videoUrl);
    File videoFile = new File(Utils.getCacheDir(context, "video-cache"), videoFileName);

    CachedAd cached;

    // The video is required: if it fails, nothing else is fetched and no preference is written.
    if (downloadIfMissing(ad.videoUrl, videoFile)) {
      File backgroundFile;
      File interstitialFile;

      if (ad.hasBackground()) {
        String offscreenFileName = buildCacheFileName(ad.backgroundUrl);
        backgroundFile = new File(Utils.getCacheDir(context, "video-cache"), offscreenFileName);

        if (!downloadIfMissing(ad.backgroundUrl, backgroundFile)) {
          backgroundFile = null;
        }
      } else {
        // An empty path marks "no background" while staying non-null, since null here means a
        // failed download.
        backgroundFile = new File("");
      }

      // The interstitial is only tried when the background succeeded or was absent; a null at
      // either step makes the whole load fail.
      if (backgroundFile != null) {
        if (ad.hasInterstitial()) {
          String interstitialFileName = buildCacheFileName(ad.interstitialUrl);
          interstitialFile = new File(Utils.getCacheDir(context, "video-cache"), interstitialFileName);

          if (!downloadIfMissing(ad.interstitialUrl, interstitialFile)) {
            interstitialFile = null;
          }
        } else {
          interstitialFile = new File("");
        }
      } else {
        interstitialFile = null;
      }

      if (interstitialFile != null) {
        cached = new CachedAd(ad, videoFile, backgroundFile, interstitialFile);
      } else {
        cached = null;
      }
    } else {
      cached = null;
    }

    // All slot rotation happens only on success, so a failed load leaves the current and previous
    // ads untouched.
    if (cached != null) {
      SharedPreferences prefs = getPreferences();
      cached.save(prefs, videoKey);

      // The ad leaving the old slot loses its files, unless sharesFilesWith reports that the new
      // ad uses some of them.
      if (previousAd != null) {
        if (!previousAd.sharesFilesWith(cached)) {
          previousAd.delete();
        }

        getPreferences().edit()
            .remove(oldVideoKey)
            .apply();
      }

      // Rotation example: after loading A, then B, then C, A's record is removed when C arrives, B
      // sits under oldVideoKey and C under videoKey.
      previousAd = currentAd;

      if (previousAd != null) {
        previousAd.save(getPreferences(), oldVideoKey);
      }

      currentAd = cached;
      prefs.edit()
          .putLong(timestampKey, System.currentTimeMillis())
          .apply();
    }

    return cached;
  }

  public boolean isFresh() {
    // With no stored timestamp the default 0 plus 30 minutes lies far in the past, so this is
    // false until a load has succeeded.
    return getPreferences().getLong(timestampKey, 0) + CACHE_DURATION > System.currentTimeMillis();
  }

  public CachedAd getCachedAd() {
    if (currentAd == null) {
      currentAd = CachedAd.load(getPreferences(), videoKey);
    }
    // The previous slot is restored too, so the next loadAd can delete that ad's files.
    if (previousAd == null) {
      previousAd = CachedAd.load(getPreferences(), oldVideoKey);
    }
    return currentAd;
  }

  @SuppressWarnings("ConstantConditions")
  private boolean downloadIfMissing(String videoUrl, File targetFile) {
    // An existing file counts as a success with no network call.
    if (!targetFile.exists()) {
      Response<ResponseBody> response;
      try {
        // execute() blocks the calling thread; an IOException is handled the same way as a
        // non-successful response.
        response = apiClient.getService().downloadFile(videoUrl).execute();
      } catch (IOException e) {
        response = null;
      }

      if (response != null && response.isSuccessful()) {
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        try {
          Utils.writeTo(source, targetFile);
        } catch (IOException e) {
          Logger2.logException("Could not cache videoAd", e);
          return false;
        } finally {
          // The source is closed on both the written and the failed-write paths.
          Utils.closeQuietly(source);
        }
      } else {
        Logger2.logError("Could not fetch " + videoUrl);
        return false;
      }
    }

    return true;
  }

  private SharedPreferences getPreferences() {
    Utils.assertWorkerThread();
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }

  private static String buildCacheFileName(String videoUrl) {
    // The guessed name keeps a readable tail, while the hash in front makes the name unique per
    // URL.
    String tail = URLUtil.guessFileName(videoUrl, null, null);
    byte[] digest;
    try {
      digest = MessageDigest.getInstance("SHA-256").digest(videoUrl.getBytes());
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
    // URL_SAFE avoids '/' and '+', NO_WRAP avoids newlines and NO_PADDING drops '=', so the
    // 32-byte digest becomes 43 file-name-safe characters.
    String urlSafe = Base64.encodeToString(digest,
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

    // Append the file name guessed from the URL
    return urlSafe + '_' +  tail;
  }
}
