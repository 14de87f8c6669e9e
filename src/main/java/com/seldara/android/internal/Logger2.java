package com.seldara.android.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The offer wall SDK's log, and the worker thread its background work runs on, one task after
 * another.
 */
public final class Logger2 {
  private static final Log LOG = LogFactory.getLog("SeldaRa");

  /** Runs the SDK's disk and network work off the main thread, in order. */
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();

  private Logger2() {
  }

  public static void logError(String message) {
    LOG.error(message);
  }

  public static void logException(String message, Throwable error) {
    LOG.error(message, error);
  }
}
