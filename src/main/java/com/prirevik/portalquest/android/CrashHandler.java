/*
 * Logs each uncaught exception under the shared reporting tag, then hands the thread and throwable
 * to ACRA's error reporter.
 */
package com.prirevik.portalquest.android;

import android.util.Log;

import org.acra.ACRA;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private ErrorReporting reporting;

	CrashHandler(ErrorReporting reporting) {
		this.reporting = reporting;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		Log.e(ErrorReporting.TAG, "UncaughtExcpetion", ex);
		ACRA.getErrorReporter().uncaughtException(thread, ex);
	}
}
