package com.prirevik.voxelgo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.prirevik.voxelgo.util.StoredKey;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles the Play Store install-referrer broadcast: it stores the UTM campaign fields and passes
 * the intent on to Google Analytics.
 */
public class InstallReceiver extends BroadcastReceiver {
	private static final String TAG = InstallReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrerStringRaw = intent.getStringExtra("referrer");
		Log.i(TAG, "action: '" + intent.getAction() + "' referrer string: '" + referrerStringRaw + "'");

		// Any other action, or a broadcast with no referrer extra, is ignored and is not forwarded
		// to analytics.
		if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) || referrerStringRaw == null) {
			return;
		}

		String referrerString;
		try {
			// The referrer arrives URL-encoded, so "utm_source%3Dx%26utm_medium%3Dy" becomes
			// "utm_source=x&utm_medium=y" before it is split.
			referrerString = URLDecoder.decode(referrerStringRaw, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			referrerString = referrerStringRaw;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			referrerString = referrerStringRaw;
		}
		Log.i(TAG, "decoded referrer string: " + referrerString);

		Map<String, String> referrerMap = parseQuery(referrerString);
		Log.i(TAG, "referrer map size: " + referrerMap.size());
		for (Map.Entry<String, String> entry : referrerMap.entrySet()) {
			Log.i(TAG, "referrer map key: '" + entry.getKey() + "' value: '" + entry.getValue() + "'");
		}

		String referrerSource = referrerMap.get("utm_source");
		String referrerMedium = referrerMap.get("utm_medium");
		String referrerTerm = referrerMap.get("utm_term");
		String referrerCampaign = referrerMap.get("utm_campaign");
		// Nothing is stored unless at least one UTM field is present.
		if (referrerSource != null || referrerMedium != null || referrerTerm != null || referrerCampaign != null) {
			// The stored referrer is read back by getInstallReferrer; keep that in sync with this.
			SharedPreferences.Editor editor = context.getSharedPreferences("voxelgoPrefs", Context.MODE_PRIVATE).edit();

			referrerSource = sanitize(referrerSource);
			referrerMedium = sanitize(referrerMedium);
			referrerTerm = sanitize(referrerTerm);
			referrerCampaign = sanitize(referrerCampaign);

			// Fields are joined in the order campaign|source|medium|term; sanitize escapes "|", so
			// the four parts can always be split apart again.
			String installRef = referrerCampaign + "|" + referrerSource + "|" + referrerMedium + "|" + referrerTerm;
			Log.i(TAG, "installRef: '" + installRef + "'");

			editor.putString(StoredKey.INSTALL_REFERRER.name(), installRef);
			// sanitize never returns null, so this equals call cannot throw.
			if (referrerSource.equals("referral")) {
				// The stored referral code is read back by getReferralCode; keep that in sync with this.
				editor.putString(StoredKey.REFERRAL_CODE.name(), referrerCampaign);
			}

			editor.apply();
		}

		// Pass this on to Google Analytics so it can track the install campaign.
		new CampaignTrackingReceiver().onReceive(context, intent);

		// Hand the stored referrer to the running game, if there is one.
		Application app = Gdx.app;
		// Gdx.app is null when no game instance is running; in that case the value is only stored
		// and the game reads it later.
		if (app != null) {
			((GameClient) app.getApplicationListener()).setInstallReferrer(getInstallReferrer(app.getPreferences("voxelgoPrefs")));
		}

		Log.i(TAG, "ref complete");
	}

	/**
	 * Returns "none" for a null or empty value. Backslash is escaped first so that the "\p"
	 * written for "|" stays unambiguous: "a|b" becomes "a\pb".
	 */
	private static String sanitize(String in) {
		if (in == null)
			return "none";

		in = in.replace("\\", "\\\\").replace("|", "\\p");
		if (in.length() == 0)
			return "none";

		return in;
	}

	/**
	 * Stops at the first parameter that is not exactly key=value, so "a=1&b&c=3" yields only
	 * {a=1}. An empty value such as "a=" also stops the parse. A repeated key keeps its last
	 * value.
	 */
	private static Map<String, String> parseQuery(String query) {
		String[] params = query.split("&");
		Map<String, String> map = new HashMap<String, String>();

		for (String param : params) {
			String[] pair = param.split("=");
			if (pair.length != 2) {
				break;
			}

			String key = pair[0];
			String value = pair[1];

			map.put(key, value);
		}

		return map;
	}

	/** The google play install campaign referrer. The code to store it is in the above InstallReceiver; keep that in sync with this. */
	public static String getInstallReferrer(Preferences prefs) {
		return prefs.getString(StoredKey.INSTALL_REFERRER.name(), "");
	}

	/** The referral code used to install the game. The code to store it is in the above InstallReceiver; keep that in sync with this. */
	public static String getReferralCode(Preferences prefs) {
		return prefs.getString(StoredKey.REFERRAL_CODE.name(), "");
	}
}
