/*
 * Builds a ClientInfo message flagged as reconnecting and sends it over the helper's current
 * GameConnection, bypassing the queue kept while a reconnect is pending. Display values are
 * captured when the object is constructed; the other device, locale and session details are read
 * when run executes. A successful send starts the game session and clears the helper's pending
 * flag. If that flag is already set, run logs and returns without sending.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.StatsLoader;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.dialogs.AgeCheckScreen;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.util.DeviceInfo;
import com.prirevik.voxelgo.util.LocaleFlags;

import java.util.Locale;
import java.util.TimeZone;

final class ClientInfoSender implements Runnable {
    private ConnectionHelper helper;
    private long userId;
    private int shardId;
    /**
     * The display's facts, read where the connection is made (the render thread): the sender runs
     * on the network thread, and the desktop's window system answers on the render thread only.
     */
    private final float ppiX = Gdx.graphics.getPpiX();
    private final float ppiY = Gdx.graphics.getPpiY();
    private final DisplayMode displayMode = Gdx.graphics.getDisplayMode();
    private final float density = Gdx.graphics.getDensity();
    ClientInfoSender(ConnectionHelper helper, long userId, int shardId) {
        this.helper = helper;
        this.userId = userId;
        this.shardId = shardId;
    }

    @Override
    public final void run() {
        // The flag is set by startConnection and markPending and cleared only after a successful
        // send, so nothing is sent while a connection change is under way.
        if (helper.connectionPending) {
            Gdx.app.error("ConnectionHelper", "Disconnected at client info send");
            return;
        }
        long userId = this.userId;
        PlayerData pdata = SupportUtils.game.getUser();
        // Prefer the id of the player already loaded
        if (pdata != null && pdata.getPlayerId() != 0) {
            userId = pdata.getPlayerId();
        }
        // Any RuntimeException from here on is logged by the catch and leaves connectionPending
        // unchanged, including a failure to parse the build number.
        try {
            final DeviceInfo phoneSpecs = SupportUtils.game.getDeviceInfo();
            SupportUtils.game.getPlatform().networkProviderInitialized();
            SupportUtils.game.ensureReady();
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.platform = phoneSpecs.getPlatform();
            // In mode one the first three decimal digits are dropped, so 1234567 becomes "4567"
            // and then 4567. Otherwise only the last three digits are kept: 1234567 % 1000 = 567.
            // A code of three digits or fewer makes substring or parseInt throw.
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
            clientInfo.ppiX = this.ppiX;
            clientInfo.ppiY = this.ppiY;
            clientInfo.systemVersion = GameClient.asString((Object) phoneSpecs.getSystemVersion());
            clientInfo.fullVersionCode = phoneSpecs.getFullVersion();
            final DisplayMode desktopMode = this.displayMode;
            // The long and short sides do not depend on orientation: a 1080 x 1920 mode gives
            // maxDimension 1920 and minDimension 1080 either way round.
            final int longDimension = Math.max(desktopMode.width, desktopMode.height);
            final int shortDimension = Math.min(desktopMode.width, desktopMode.height);
            clientInfo.maxDimension = longDimension;
            clientInfo.minDimension = shortDimension;
            // Unlike the captured fields, these are read on whatever thread runs the sender.
            clientInfo.screenWidth = Gdx.graphics.getWidth();
            clientInfo.screenHeight = Gdx.graphics.getHeight();
            clientInfo.density = this.density;
            clientInfo.phoneModel = GameClient.asString((Object) phoneSpecs.getPhoneModel());
            clientInfo.referralData = GameClient.asString((Object) phoneSpecs.getReferalData());
            clientInfo.registrationId = GameClient.asString((Object) phoneSpecs.getRegistrationID());
            clientInfo.packageName = GameClient.asString((Object) phoneSpecs.getPackageName());
            clientInfo.languageName = Locale.getDefault().getLanguage();
            clientInfo.screenSize = phoneSpecs.getScreenSize();
            clientInfo.sessionToken = GameClient.asString((Object) SupportUtils.game.getSessionToken());
            // DeviceIdSender sends an otherwise matching message with false here.
            clientInfo.reconnecting = true;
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
            // dontIntercept is true, so the message goes straight to the scheduler even while a
            // reconnect task is pending, instead of joining pendingMessages.
            helper.connection.send(clientInfo, true);
            SupportUtils.game.startSession();
            // Cleared only after the send is queued and the session started, so a failure above
            // keeps startConnection returning false.
            helper.connectionPending = false;
        }
        catch (RuntimeException e) {
            Gdx.app.error("ConnectionHelper", "Failed to send client info and setup listeners", e);
        }
    }



}
