package com.seldara.android.internal.data;

import android.content.SharedPreferences;

import com.seldara.android.internal.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * An ad whose media are in the file cache: the ad and the files of its video, background and
 * interstitial (an empty path where the ad has none). It is remembered in SharedPreferences as
 * one JSON string under a key.
 */
public final class CachedAd {
  public final AdData ad;
  public final File videoFile;
  public final File backgroundFile;
  public final File interstitialFile;

  public CachedAd(AdData ad, File videoFile, File backgroundFile, File interstitialFile) {
    this.ad = ad;
    this.videoFile = videoFile;
    this.backgroundFile = backgroundFile;
    this.interstitialFile = interstitialFile;
  }

  /** Stores this ad under the key. */
  public void save(SharedPreferences prefs, String key) {
    try {
      JSONObject json = new JSONObject();
      json.put("videoUrl", ad.videoUrl);
      json.put("backgroundUrl", ad.backgroundUrl == null ? "" : ad.backgroundUrl);
      json.put("interstitialUrl", ad.interstitialUrl == null ? "" : ad.interstitialUrl);
      json.put("videoFile", videoFile.getPath());
      json.put("backgroundFile", backgroundFile.getPath());
      json.put("interstitialFile", interstitialFile.getPath());
      prefs.edit().putString(key, json.toString()).apply();
    } catch (JSONException e) {
      Logger2.logException("Could not store the cached ad", e);
    }
  }

  /**
   * The ad stored under the key, or null when none is stored, it cannot be read, or its video
   * file is gone.
   */
  public static CachedAd load(SharedPreferences prefs, String key) {
    String stored = prefs.getString(key, null);
    if (stored == null) {
      return null;
    }
    try {
      JSONObject json = new JSONObject(stored);
      AdData ad = new AdData(json.getString("videoUrl"), json.optString("backgroundUrl"),
          json.optString("interstitialUrl"));
      CachedAd cached = new CachedAd(ad, new File(json.getString("videoFile")),
          new File(json.optString("backgroundFile")), new File(json.optString("interstitialFile")));
      return cached.videoFile.exists() ? cached : null;
    } catch (JSONException e) {
      Logger2.logException("Could not read the cached ad " + key, e);
      return null;
    }
  }

  /** Whether the other ad uses any of this ad's files, so deleting them would break it. */
  public boolean sharesFilesWith(CachedAd other) {
    return sameFile(videoFile, other.videoFile) || sameFile(videoFile, other.backgroundFile)
        || sameFile(videoFile, other.interstitialFile)
        || sameFile(backgroundFile, other.videoFile) || sameFile(backgroundFile, other.backgroundFile)
        || sameFile(backgroundFile, other.interstitialFile)
        || sameFile(interstitialFile, other.videoFile) || sameFile(interstitialFile, other.backgroundFile)
        || sameFile(interstitialFile, other.interstitialFile);
  }

  /** Deletes the ad's files from the cache. */
  public void delete() {
    deleteFile(videoFile);
    deleteFile(backgroundFile);
    deleteFile(interstitialFile);
  }

  private static boolean sameFile(File a, File b) {
    return a.getPath().length() > 0 && a.getPath().equals(b.getPath());
  }

  private static void deleteFile(File file) {
    if (file.getPath().length() > 0 && file.exists() && !file.delete()) {
      Logger2.logError("Could not delete " + file);
    }
  }
}
