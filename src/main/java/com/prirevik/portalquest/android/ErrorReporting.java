/*
 * Application class that sets up crash reporting at startup. ACRA runs silently with the listed
 * report fields, and its reports go out through an ErrorSender. Uncaught exceptions pass through
 * CrashHandler, which logs them before they reach ACRA. It also starts the Facebook SDK and app
 * event logging, and installs MultiDex.
 */
package com.prirevik.portalquest.android;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.prirevik.voxelgo.android.ErrorSender;
import com.prirevik.voxelgo.android.IAndroidErrorReporting;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", customReportContent = {ReportField.USER_COMMENT, ReportField.APP_VERSION_CODE,
		ReportField.CUSTOM_DATA, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.BRAND,
		ReportField.PRODUCT, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.STACK_TRACE,
		ReportField.DISPLAY, ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE, ReportField.PACKAGE_NAME}, mode = ReportingInteractionMode.SILENT)
public class ErrorReporting extends MultiDexApplication implements IAndroidErrorReporting {

	// Log tag shared with CrashHandler; it is ACRA's ErrorReporter class name, not this class's.
	static final String TAG = ErrorReporter.class.getName();

	private ErrorSender errorSender;

	@Override
	public void onCreate() {
		ACRA.init(this);
		errorSender = new ErrorSender();
		ACRA.getErrorReporter().setReportSender(errorSender);
		// Installed after ACRA.init, so uncaught exceptions reach CrashHandler, which still
		// forwards them to ACRA's reporter.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		super.onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs once the base context is attached, which Android does before onCreate.
		MultiDex.install(this);
	}
	
	@Override
	public ErrorSender getErrorSender() {
		return this.errorSender;
	}
}
