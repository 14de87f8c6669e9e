/*
 * Sends the first ClientInfo once a connection opens, as the onSuccess callback given to
 * connectAsync, then reports referral data when the game has any. Every device, locale, display
 * and session value is read at run time on the network executor thread. A successful send starts
 * the session and clears the helper's connectionPending flag. On a RuntimeException the error is
 * logged and the referral report still follows.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.StatsLoader;
import com.prirevik.voxelgo.go_ui.dialogs.AgeCheckScreen;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.ReferralTracking;
import com.prirevik.voxelgo.util.DeviceInfo;
import com.prirevik.voxelgo.util.LocaleFlags;

import java.util.Locale;
import java.util.TimeZone;

final class DeviceIdSender implements Runnable {
    private ConnectionHelper helper;
    private long userId;
    private int shardId;
    DeviceIdSender(ConnectionHelper helper, long userId, int shardId) {
        this.helper = helper;
        this.userId = userId;
        this.shardId = shardId;
    }
    @Override
    public final void run() {
        // Unlike ClientInfoSender, the constructor's id is used as is, with no override from the
        // loaded player, and no pending-flag check comes first.
        long userId = this.userId;
        try {
            final DeviceInfo phoneSpecs = SupportUtils.game.getDeviceInfo();
            SupportUtils.game.getPlatform().networkProviderInitialized();
            SupportUtils.game.ensureReady();
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.platform = phoneSpecs.getPlatform();
            // Mode one drops the first three digits, so 1234567 gives 4567; otherwise 1234567 %
            // 1000 gives 567. A code of three digits or fewer throws here, and no ClientInfo is
            // sent.
            clientInfo.buildNumber = ModeHolder.isModeOne() ? Integer.parseInt(Integer.toString(phoneSpecs.getFullVersion()).substring(3)) : phoneSpecs.getFullVersion() % 1000;
            clientInfo.languageCode = LocaleFlags.currentLanguage().getText();
            clientInfo.countryCode = Locale.getDefault().getCountry();
            clientInfo.timezoneOffset = (int)SupportUtils.game.getPlatform().getTimeZoneOffset();
            clientInfo.timezoneId = TimeZone.getDefault().getID();
            clientInfo.sdkVersion = phoneSpecs.getsDKVersion();
            clientInfo.uniqueId = GameClient.asString((Object) phoneSpecs.getUniqueIdentifier());
            clientInfo.phoneName = GameClient.asString((Object) phoneSpecs.getPhoneName());
            clientInfo.ssid = GameClient.asString((Object) phoneSpecs.getaPSSID());
            clientInfo.macAddress = GameClient.asString((Object) phoneSpecs.getaPMacAddress());
            clientInfo.wifiConnected = phoneSpecs.isConnectedToWiFi();
            clientInfo.cellConnected = phoneSpecs.isConnectedToCell();
            clientInfo.carrierName = GameClient.asString((Object) phoneSpecs.getCarrierName());
            clientInfo.networkType = GameClient.asString((Object) phoneSpecs.getNetworkType());
            clientInfo.systemDescription = GameClient.asString((Object) phoneSpecs.getSystemDescription());
            clientInfo.imei = GameClient.asString((Object) phoneSpecs.getImei());
            clientInfo.advertisingId = GameClient.asString((Object) phoneSpecs.getAdvertisingIdentifier());
            clientInfo.limitAdTracking = phoneSpecs.limitAdTracking();
            // Read on the network executor thread, whereas ClientInfoSender captures these values
            // at construction.
            clientInfo.ppiX = Gdx.graphics.getPpiX();
            clientInfo.ppiY = Gdx.graphics.getPpiY();
            clientInfo.systemVersion = GameClient.asString((Object) phoneSpecs.getSystemVersion());
            clientInfo.fullVersionCode = phoneSpecs.getFullVersion();
            final DisplayMode desktopMode = Gdx.graphics.getDisplayMode();
            // The sides do not depend on orientation: 1920 x 1080 and 1080 x 1920 both give 1920
            // and 1080.
            final int longDimension = Math.max(desktopMode.width, desktopMode.height);
            final int shortDimension = Math.min(desktopMode.width, desktopMode.height);
            clientInfo.maxDimension = longDimension;
            clientInfo.minDimension = shortDimension;
            clientInfo.screenWidth = Gdx.graphics.getWidth();
            clientInfo.screenHeight = Gdx.graphics.getHeight();
            clientInfo.density = Gdx.graphics.getDensity();
            clientInfo.phoneModel = GameClient.asString((Object) phoneSpecs.getPhoneModel());
            clientInfo.referralData = GameClient.asString((Object) phoneSpecs.getReferalData());
            clientInfo.registrationId = GameClient.asString((Object) phoneSpecs.getRegistrationID());
            clientInfo.packageName = GameClient.asString((Object) phoneSpecs.getPackageName());
            clientInfo.languageName = Locale.getDefault().getLanguage();
            clientInfo.screenSize = phoneSpecs.getScreenSize();
            clientInfo.sessionToken = GameClient.asString((Object) SupportUtils.game.getSessionToken());
            // false here, while ClientInfoSender's otherwise matching message sends true.
            clientInfo.reconnecting = false;
            clientInfo.signature = phoneSpecs.getSignature();
            clientInfo.gameId = GameClient.getGameId();
            clientInfo.account.email = GameClient.asString((Object) phoneSpecs.getEmail());
            clientInfo.userLevel = SupportUtils.game.getLocaleIndex();
            clientInfo.deviceToken = GameClient.asString((Object) null);
            clientInfo.userId = userId;
            clientInfo.shardId = shardId;
            clientInfo.ageCheck = AgeCheckScreen.getAgeCheck();
            clientInfo.cachedFileVersions.putAll(StatsLoader.getCachedFileVersions());
            Gdx.app.log("ConnectionHelper", "Sending ClientInfo with shard: "+shardId+" user: "+userId);
            // dontIntercept is false, so if a reconnect is pending the message waits in
            // pendingMessages instead of going to the scheduler.
            helper.connection.send(clientInfo, false);
            SupportUtils.game.startSession();
            // Reached only after a successful send and session start; a failure above leaves the
            // flag set.
            helper.connectionPending = false;
        }
        catch (RuntimeException e) {
            Gdx.app.error("ConnectionHelper", "Failed to send client info and setup listeners", e);
        }
        // Outside the try, so the referral report is attempted even when ClientInfo failed. It
        // goes through the intercepting send and is skipped when getReferralData returns null.
        String refData = SupportUtils.game.getReferralData();
        if (refData != null) {
            ReferralTracking track = new ReferralTracking();
            track.deviceID = SupportUtils.game.getDeviceInfo().getDeviceID();
            track.referalData = refData;
            helper.connection.send(track);
        }
    }
}
