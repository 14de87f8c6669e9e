/*
 * Gathers device, network, build, version, referral, push-token and advertising data for the game
 * and serves it through DeviceInfo getters. The constructor fills the device ID, package name and
 * version fields. init reads the system services, build constants and game preferences, then
 * starts a background thread. That thread fetches the advertising ID, recomputes the device ID,
 * marks the object initialized and calls the launcher's deviceInfoReady. Most getters return
 * cached fields, so those filled by init read null or false before it runs. The email is fetched
 * on first request, while the registration ID, volume, time and signature are computed on every
 * call.
 */
package com.prirevik.voxelgo.android;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.InstallReceiver;
import com.prirevik.voxelgo.network.messages.Platform;
import com.prirevik.voxelgo.util.DeviceInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public class AndroidDeviceInfo implements DeviceInfo {

    public static final String PUSH_NOTIF_ANDROID_TOKEN = "push_notif_android_token";
    /**
     * Pattern.matches needs the whole ANDROID_ID to equal one of these alternatives; a match makes
     * getUniquePhoneIdentifier discard it.
     */
    private static final String BAD_DEVICE_ID_REGEX = "9774d56d682e549c|dead00beef|null|42a4484db2fea1d1|6db4aa2ac2ed4040|Android";
    
    AndroidLauncher context;

    private Platform platform = Platform.ANDROID;
    String deviceID;
    private String packageName;
    private String displayVersion;
    private String carrierName;
    private String email;
    private String networkType;
    private String aPSSID;
    private String aPMacAddress;
    private boolean isConnectedToWiFi;
    private boolean isConnectedToCell;
    private String imei;
    private String oldRegistrationID = "";
    private String referalData;
    private String phoneModel;
    private String systemVersion;
    private int sDKVersion;
    private String systemDescription;
    private String uniqueIdentifier;
    private int fullVersion;

    private int screenSize;

    /**
     * Atomic because the advertising thread writes these while other threads read them; they stay
     * null and false until that thread succeeds.
     */
    AtomicReference<String> advertiserID = new AtomicReference<String>();
    AtomicBoolean limitAdTracking = new AtomicBoolean();

    private boolean initialized = false;

    public AndroidDeviceInfo(AndroidLauncher context) {
        this.context = context;
        
        // The advertiser ID is still empty here, so this first value comes from ANDROID_ID or the
        // Wi-Fi MAC; the advertising thread computes it again later.
        deviceID = getUniquePhoneIdentifier(context);
        // Must be set before getVersion and getDisplayVersion, which look the package up through
        // getPackageName().
        packageName = context.getPackageName();
        fullVersion = getVersion(context);
        displayVersion = getDisplayVersion(context);
    }
    private String referralCode;
    
    /**
     * Needs Gdx.app to exist, since it reads the game preferences.
     */
    public void init(final Context context) {
        final TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, and then both connection flags
        // end up false.
        NetworkInfo activeNetwork = conManager.getActiveNetworkInfo();
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo != null) {
            aPSSID = wifiInfo.getSSID();
            aPMacAddress = wifiInfo.getMacAddress();
        }

        // No later step changes this, so getNetworkType always returns "UNKNOWN".
        networkType = "UNKNOWN";

        sDKVersion = android.os.Build.VERSION.SDK_INT;
        uniqueIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        isConnectedToWiFi = activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
        isConnectedToCell = activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE);

        carrierName = tMgr.getNetworkOperatorName();
        systemDescription = android.os.Build.ID + "," + android.os.Build.PRODUCT;
        phoneModel = android.os.Build.MODEL;
        Configuration config = context.getResources().getConfiguration();
        // Keeps only the size bits of screenLayout, giving one of the
        // Configuration.SCREENLAYOUT_SIZE_* values.
        screenSize = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        
        systemVersion = android.os.Build.VERSION.RELEASE;

        Preferences gamePrefs = Gdx.app.getPreferences("voxelgoPrefs");

        referalData = InstallReceiver.getInstallReferrer(gamePrefs);
        referralCode = InstallReceiver.getReferralCode(gamePrefs);
        
        // The fallback ID is read only when no push token is stored; getRegistrationID returns it
        // in place of the missing token.
        if ("".equals(gamePrefs.getString(PUSH_NOTIF_ANDROID_TOKEN))) {
            oldRegistrationID = FirebaseInstanceId.a().d();
        }

        // Started last, so every field above is already set when deviceInfoReady fires.
        getAdvertiserID();
    }

    private void getAdvertiserID() {
        Thread infoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This call blocks while it asks Google Play services, which is why it runs on
                    // its own thread.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    advertiserID.set(adInfo.getId());
                    limitAdTracking.set(adInfo.isLimitAdTrackingEnabled());
                    // Recomputed so that a missing or rejected ANDROID_ID can now fall back to the
                    // advertiser ID rather than the Wi-Fi MAC.
                    deviceID = getUniquePhoneIdentifier(context);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In the finally block, so the object is marked initialized and the launcher
                    // notified even when the lookup throws; advertiserID then stays null and
                    // limitAdTracking false.
                    setInitialized(true);
                    context.deviceInfoReady();
                }
            }
        });

        infoThread.start();
    }

    /**
     * Returns "" without the GET_ACCOUNTS permission, and below Android M also when the game
     * preference GET_ACCOUNTS_ALLOWED is not true. Otherwise it returns the first account name
     * that matches the email pattern, or "" if none does.
     */
    private String getDevicePrimaryEmail(Activity activity) {
        int permStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS);
        if (permStatus != PackageManager.PERMISSION_GRANTED) {
            return "";
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Android M, the permission exists use it regardless
            } else {
                // For older OS only use the accounts if the user allowed it in the game
                Preferences gamePrefs = Gdx.app.getPreferences("voxelgoPrefs");
                boolean promissionGiven = gamePrefs.getBoolean("GET_ACCOUNTS_ALLOWED", false);
                if (!promissionGiven) {
                    return "";
                }
            }
            // we have the permission, fetch
            AccountManager am = AccountManager.get(activity);
            Account[] accounts = am.getAccounts();
            Pattern email = Patterns.EMAIL_ADDRESS;
            for (Account account : accounts) {
                if (email.matcher(account.name).matches()) {
                    return account.name;
                }
            }
            return "";
        }
    }

    /**
     * Order of choice: ANDROID_ID unless null or rejected, then the advertiser ID, then the Wi-Fi
     * MAC through GameClient.asString. A rejected ANDROID_ID with a known advertiser ID yields the
     * advertiser ID.
     */
    final String getUniquePhoneIdentifier(final Context context) {
        String identifier = null;
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidID != null && Pattern.matches(BAD_DEVICE_ID_REGEX, androidID)) {
            androidID = null;
        }
        if (androidID != null) {
            identifier = androidID;
        } else {
            String advertiserID = this.advertiserID.get();
            if (advertiserID != null) {
                identifier = advertiserID;
            } else {
                WifiManager wMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wMan.getConnectionInfo();
                identifier = GameClient.asString((Object) info.getMacAddress());
            }
        }

        return identifier;
    }

    /**
     * Stays 0 when the package lookup throws.
     */
    private int getVersion(final Context context) {
        int version = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns "" when the package lookup throws.
     */
    public String getDisplayVersion(final Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
    @Override
    public String getDisplayVersion() {
        return displayVersion;
    }
    @Override
    public Platform getPlatform() {
        return platform;
    }
    @Override
    public String getSystemDescription() {
        return systemDescription;
    }
    @Override
    public int getsDKVersion() {
        return sDKVersion;
    }
    @Override
    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }
    @Override
    public String getCarrierName() {
        return carrierName;
    }

    @Override
    public String getNetworkType() {
        return networkType;
    }

    @Override
    public String getaPMacAddress() {
        return aPMacAddress;
    }

    @Override
    public String getaPSSID() {
        return aPSSID;
    }

    @Override
    public boolean isConnectedToCell() {
        return isConnectedToCell;
    }

    @Override
    public boolean isConnectedToWiFi() {
        return isConnectedToWiFi;
    }

    @Override
    public String getImei() {
        return imei;
    }

    @Override
    public String getReferalData() {
        return referalData;
    }

    @Override
    public String getPhoneModel() {
        return phoneModel;
    }
    
    /**
     * Always null.
     */
    @Override
    public String getPhoneName() {
        return null;
    }
    /**
     * "" is cached like any other result, so a denied permission is not asked about again until
     * onPermissionGranted reloads it.
     */
    @Override
    public String getEmail() {
        // loaded lazily and cached
        if(email == null) {
            email = getDevicePrimaryEmail(context);
        }
        return email;
    }
    /**
     * A stored token wins. When it is "", oldRegistrationID is returned, or "" if that is null, so
     * this never returns null.
     */
    @Override
    public String getRegistrationID() {
        Preferences gamePrefs = Gdx.app.getPreferences("voxelgoPrefs");
        String deviceID = gamePrefs.getString(PUSH_NOTIF_ANDROID_TOKEN);
        if ("".equals(deviceID)) {
            if (oldRegistrationID != null) {
                deviceID = oldRegistrationID;
            } else {
                deviceID = "";
            }
        }

        return deviceID;
    }
    
    @Override
    public int getFullVersion() {
        return fullVersion;
    }
    @Override
    public int getScreenSize() {
        return screenSize;
    }
    @Override
    public String getPackageName() {
        return packageName;
    }
    @Override
    public String getDeviceID() {
        return deviceID;
    }
    @Override
    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * This is the music stream's volume index, from 0 up to the stream's device-specific maximum.
     */
    @Override
    public int getSystemVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Milliseconds since boot, counting deep sleep, rather than wall-clock time.
     */
    @Override
    public long getSystemTime() {
        return SystemClock.elapsedRealtime();
    }
    
    public String getReferralCode() {
        return referralCode;
    }
    
    @Override
    public String getAdvertisingIdentifier() {
        return advertiserID.get();
    }


    /**
     * Returns the SHA digest of the first signature, Base64-encoded with the default flags. If no
     * signature is returned, or any lookup or digest step throws, it logs and returns "".
     */
    @Override
    public String getSignature() {
        try {
            PackageInfo info=context.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md=MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return new String(Base64.encode(md.digest(), 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return "";
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Called from the advertising thread's finally block.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public boolean limitAdTracking() {
        return limitAdTracking.get();
    }
	
    @Override
    public String getBuildTime() {
        return context.getString(R.string.build_time);
    }

    /**
     * Only GET_ACCOUNTS is acted on. It replaces any cached email, including a cached "", with a
     * fresh lookup.
     */
    public void onPermissionGranted(String permission) {
        switch (permission) {
        case Manifest.permission.GET_ACCOUNTS:
            email = getDevicePrimaryEmail(context); // reload the email
            break;
        }
    }

}
