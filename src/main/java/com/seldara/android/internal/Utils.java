package com.seldara.android.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Threads, cache folders and stream helpers the offer wall SDK shares.
 */
public final class Utils {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private Utils() {
  }

  /**
   * The named folder under the app's cache folder, made if it is missing.
   */
  public static File getCacheDir(Context context, String name) {
    File dir = new File(context.getCacheDir(), name);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      Logger2.logError("Could not create cache folder " + dir);
    }
    return dir;
  }

  /**
   * Writes everything left in the source to the file, replacing what it held.
   */
  public static void writeTo(BufferedSource source, File target) throws IOException {
    BufferedSink sink = Okio.buffer(Okio.sink(target));
    try {
      sink.writeAll(source);
    } finally {
      sink.close();
    }
  }

  /** Closes the stream; a failure to close is only logged. */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      Logger2.logException("Could not close " + closeable, e);
    }
  }

  public static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Refuses to go on from the main thread: disk and network work belongs on a worker thread.
   */
  public static void assertWorkerThread() {
    if (isMainThread()) {
      throw new IllegalStateException("This must not run on the main thread");
    }
  }

  /**
   * Runs the task on the main thread: at once when called there, else posted to it.
   */
  public static void runOnMainThread(Runnable task) {
    if (isMainThread()) {
      task.run();
    } else {
      MAIN.post(task);
    }
  }
}
