/*
 * Gathers device, network, screen, app and advertising details into a lazily created singleton
 * whose fields are public. getInstance first applies privacy settings stored in the
 * "fyber.privacy" preferences to KillListener.bankType and SocialServices, then builds the
 * instance. The constructor starts the advertising id lookup, on an AdvertisingIdThread when
 * called on the main looper and inline otherwise, and reads everything else synchronously. Code
 * that reads advertisingId, adTrackingLimited or androidId can wait on advertisingIdLatch, which
 * fetchAdvertisingId counts down on both its success and its failure path.
 */
package com.fyber.core;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.fyber.log.Logger;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DeviceInfo {
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	public static volatile DeviceInfo instance;

	public LocationManager locationManager;
	public List<String> locationProviders;
	public String androidId, packageName, appVersion, networkOperator, networkCountry, advertisingId;
	public WindowManager windowManager;

	public ConnectivityManager connectivityManager;
	public boolean landscape, adTrackingLimited;
	public int screenWidth, screenHeight;
	public float horizontalDpi, verticalDpi;
	/**
	 * Starts at one and is released by fetchAdvertisingId; waiting on it means the lookup has
	 * ended, whether it succeeded or failed.
	 */
	public CountDownLatch advertisingIdLatch;

	public static DeviceInfo getInstance(Context context) {
		if (instance == null) {
			synchronized (DeviceInfo.class) {
				// This second check, made inside the lock, stops two threads that both saw null
				// from building two instances.
				if (instance == null) {
					SharedPreferences prefs = context.getSharedPreferences("fyber.privacy", Context.MODE_PRIVATE);
					// -1 means no stored answer; 0 and 1 are stored answers, logged as NO and YES
					// below.
					int userGDPRAnswer = prefs.getInt("gdpr_consent", -1);
					if (context == null) {
						String consentValue = "unknown";
						switch (KillListener.bankType) {
							case 0:
								consentValue = "false";
								break;
							case 1:
								consentValue = "true";
								break;
						}
						Logger.debug("PrivacySettings", "The context cannot be null. The SDK will keep using current user's consent value: " + consentValue);
					} else {
						if (userGDPRAnswer >= 0) {
							Logger.info("PrivacySettings", "Updating GDPR consent to : " + ((userGDPRAnswer == 1) ? "YES" : "NO"));
						}
						// The stored value, including -1, is copied into KillListener.bankType;
						// only 0 or 1 puts a gdpr_privacy_consent entry into
						// SocialServices.entries, and any other value removes it.
						KillListener.bankType = userGDPRAnswer;
						if (userGDPRAnswer == 0 || userGDPRAnswer == 1) {
							SocialServices.entries.put("gdpr_privacy_consent", Integer.toString(userGDPRAnswer));
						} else {
							SocialServices.entries.remove("gdpr_privacy_consent");
						}
						//Store the User GDPR Consent answer
						context.getSharedPreferences("fyber.privacy", Context.MODE_PRIVATE).edit()
								.putInt("gdpr_consent", userGDPRAnswer).apply();
					}
					String uspString = context.getSharedPreferences("fyber.privacy", Context.MODE_PRIVATE).
							getString("iab_us_privacy_string", null);
					Logger.debug("PrivacySettings", "Stored IAB US Privacy string = " + ((uspString != null) ? uspString : "null"));
					// The stored US privacy string is passed on only when present; when it is
					// absent, SocialServices is left as it was.
					if (uspString != null) {
						SocialServices.setUsPrivacyString(uspString);
					}
					// Assigned after the privacy settings are applied, so a caller that gets a
					// non-null instance finds those settings already in place.
					instance = new DeviceInfo(context);
				}
			}
		}
		return instance;
	}

	private DeviceInfo(Context context) {
		// Starts as limited, so a failed or unfinished lookup reports tracking as limited.
		adTrackingLimited = true;
		advertisingIdLatch = new CountDownLatch(1);
		// The advertising id lookup blocks, so it is moved off the main thread
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// On the main looper the lookup runs on a separate thread, so the fields it sets may
			// still be empty when the constructor returns; off the main looper it finishes before
			// the constructor goes on.
			new AdvertisingIdThread(this, "AdvertisingIdRetriever", context).start();
		} else {
			fetchAdvertisingId(context);
		}
		initOperator(context);
		initConnectivity(context);
		// screenHeight is still zero in a fresh instance, so this block runs and sets
		// windowManager, which the rotation check below needs.
		if (screenHeight == 0) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			horizontalDpi = displayMetrics.xdpi;
			verticalDpi = displayMetrics.ydpi;
		}
		initAppVersion(context);

		landscape = false;
		Configuration configuration = context.getResources().getConfiguration();
		int rotation = windowManager.getDefaultDisplay().getRotation();
		// Example: ROTATION_90 with ORIENTATION_PORTRAIT gives true, ROTATION_0 with
		// ORIENTATION_LANDSCAPE gives true, and ROTATION_0 with ORIENTATION_PORTRAIT gives false.
		landscape = (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
				&& configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
				|| ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
				&& configuration.orientation == Configuration.ORIENTATION_PORTRAIT));

		// Collect the location providers the app has permission for.
		LinkedList<String> tmplocationProviders = new LinkedList<String>();
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			tmplocationProviders.add(LocationManager.GPS_PROVIDER);
			tmplocationProviders.add(LocationManager.PASSIVE_PROVIDER);
		}
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			tmplocationProviders.add(LocationManager.NETWORK_PROVIDER);
		}
		// Fine location adds the GPS and passive providers and coarse location adds network; with
		// neither permission granted, locationManager and locationProviders stay null.
		if (!tmplocationProviders.isEmpty()) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			locationProviders = tmplocationProviders;
		}

		packageName = context.getPackageName();
	}

	/**
	 * Returns false when CookieManager.getInstance throws; otherwise returns true only on Jelly
	 * Bean or later.
	 */
	public static boolean isCookieSupported() {
		try {
			CookieManager.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return true;
		}
		return false;
	}

	private void initConnectivity(Context context) {
		try {
			// If a RuntimeException is thrown, connectivityManager stays null, so code that reads
			// it must handle null.
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		} catch (RuntimeException e) {
			// The SDK will not be able to detect the connection type of the user.
		}
	}

	private void initOperator(Context context) {
		// Empty defaults remain in place if the telephony calls throw SecurityException.
		networkOperator = "";
		networkCountry = "";

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			networkOperator = telephonyManager.getNetworkOperatorName();
			networkCountry = telephonyManager.getNetworkCountryIso();
		} catch (SecurityException ignore) {
		}
	}

	private void initAppVersion(Context context) {
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package name is not found, appVersion is empty rather than null.
			appVersion = "";
		}
	}

	public final void fetchAdvertisingId(final Context context) {
		try {
			// Reflection keeps the Google Play services advertising client optional: a missing
			// class or method, or a failing call, lands in the catch block.
			Class<?> advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			Method getAdvertisingIdInfoMethod = advertisingIdClientClass.getMethod("getAdvertisingIdInfo", Context.class);
			Object adInfo = getAdvertisingIdInfoMethod.invoke(null, context);
			Method getId = adInfo.getClass().getMethod("getId");
			Method isLimitAdTrackingEnabled = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
			advertisingId = getId.invoke(adInfo).toString();
			adTrackingLimited = (Boolean) isLimitAdTrackingEnabled.invoke(adInfo);
		} catch (Exception e) {
			Logger.error("HostInfo", e.getLocalizedMessage(), e);
			// On failure, the Android id is read as a fallback and a null result becomes an empty
			// string.
			this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (this.androidId == null) {
				this.androidId = "";
			}
		}
		// Both the success and the failure path reach this line, which releases anything waiting
		// on advertisingIdLatch.
		advertisingIdLatch.countDown();
	}
}
