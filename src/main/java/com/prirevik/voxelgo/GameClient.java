package com.prirevik.voxelgo;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.android.AnalyticsTracker;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.hud.FrameRateThrottle;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;
import com.prirevik.voxelgo.platform.SocialProviders;
import com.prirevik.voxelgo.util.DeviceInfo;
import com.prirevik.voxelgo.util.SessionData;
import com.prirevik.voxelgo.util.SoundManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The game: the application listener that the hub holds as its {@code game} field.
 * <p>
 * {@link #create()} builds what the getters hand out (the stage, the screen manager and its tween
 * manager, the assets, the sounds, the connection to the game server) and shows the loading
 * screen; the other life-cycle calls pass on to the screen manager and the rest. The message
 * handlers of this package keep the server's state in the public fields.
 */
public class GameClient implements ApplicationListener {
    private static final Log log = LogFactory.getLog(GameClient.class);

    /** The platform the game runs on (the Android launcher). */
    public final PlatformBridge platform;
    /** The device facts and clock of the platform. */
    public final DeviceInfo deviceInfo;
    /** Sign-in providers of the platform. */
    private final SocialProviders socialProviders;
    /** Analytics of the platform. */
    private final AnalyticsListener analytics;

    private Stage stage;
    /** The screens and popups. */
    public ScreenManager screenManager;
    private VoxelAssetManager assetManager;
    private SoundManager soundManager;
    private UiFontFactory fontManager;
    private FrameRateThrottle frameRateThrottle;
    /** The connection to the game server. */
    public GameConnection network;

    /** The signed-in player; replaced on login and on resync. */
    public PlayerData player;
    /** The player's guild, or null outside a guild. */
    public GuildWrapper guild;
    /** The guild shop of the player's guild, or null before its info came. */
    public TrackerStoreImpl trackerStore;
    /** Chat rooms, friends and private messages. */
    public SocialDataManager chatManager;
    /** IDs of the player's linked sign-in accounts, sent to the server on login. */
    public PrivateLoginInfo loginInfo = new PrivateLoginInfo();
    /** The dialog to show when the current screen allows it, or null. */
    public SessionData sessionData;

    /** The last guild war info from the server, or null before it came. */
    public GuildWarInfo guildWarInfo;
    /** The guild's war state kept by the war listeners, or null outside a guild war season. */
    public WarState warState;
    /** The war the player is looking at, or null. */
    public MatchImpl currentMatch;
    /** The player's own side in the current war. */
    public TeamImpl ownTeam;
    /** The crypt progress of the player's guild, or null before it came. */
    public BannerProgressMessage bannerProgress;
    /** The version of the war tables, as the last war update gave it. */
    public int warVersion;

    /** True while the server allows no changes (maintenance). */
    public boolean readOnlyMode;
    /** Battles start in auto mode. */
    public boolean alwaysAuto;
    public boolean autoCampaign;
    public boolean autoExpedition;
    public boolean expeditionIntroPending;
    /** Server time of the last daily check, in milliseconds. */
    public long lastCheckTime;
    /** Server time the gift window was last shown, in milliseconds. */
    public long giftShownTime;

    /** The last message of each type that the handlers passed on. */
    private final ObjectMap<Class<?>, Message> lastMessages = new ObjectMap<Class<?>, Message>();
    /** Callbacks that wait for a message type to come; each runs once. */
    private final ObjectMap<Class<?>, Array<Runnable>> replyCallbacks = new ObjectMap<Class<?>, Array<Runnable>>();

    public GameClient(PlatformBridge platform, DeviceInfo deviceInfo, SocialProviders socialProviders, AnalyticsListener analytics) {
        this.platform = platform;
        this.deviceInfo = deviceInfo;
        this.socialProviders = socialProviders;
        this.analytics = analytics;
    }

    /*---------------------------------------------------------------------
     |                           Application life cycle
     ---------------------------------------------------------------------*/

    @Override
    public void create() {
        log.info("Creating the game");
        this.stage = new Stage(new ScreenViewport());
        this.assetManager = new VoxelAssetManager();
        this.fontManager = new UiFontFactory();
        this.soundManager = new SoundManager(this);
        this.chatManager = new SocialDataManager();
        this.screenManager = new ScreenManager(this.stage);
        this.screenManager.create();
        this.network = new GameConnection(new ConnectedTask(this), new ConnectFailedTask(this));
        this.frameRateThrottle = new FrameRateThrottle();
        Gdx.input.setInputProcessor(this.screenManager);
        this.screenManager.showScreen(new LoadingScreen(this, false));
    }

    @Override
    public void resize(int width, int height) {
        this.stage.getViewport().update(width, height, true);
        this.screenManager.resize(width, height);
    }

    @Override
    public void render() {
        this.soundManager.update(Gdx.graphics.getDeltaTime());
        this.screenManager.updateFrame();
        this.screenManager.render();
    }

    @Override
    public void pause() {
        this.screenManager.pause();
    }

    @Override
    public void resume() {
        this.screenManager.resume();
    }

    @Override
    public void dispose() {
        this.screenManager.dispose();
        this.network.close();
        this.assetManager.dispose();
        this.stage.dispose();
    }

    /*---------------------------------------------------------------------
     |                           Messages from the server
     ---------------------------------------------------------------------*/

    /**
     * Keeps a message the handlers passed on, for those who read the last one of its type.
     */
    public void handle(Message message) {
        this.lastMessages.put(message.getClass(), message);
    }

    /**
     * @return the last message of this type the handlers passed on, or null.
     */
    public <M extends Message> M getLastMessage(Class<M> type) {
        return type.cast(this.lastMessages.get(type));
    }

    /**
     * Runs the callback once, when a message of this type has come.
     */
    public void onReply(Class<? extends Message> type, Runnable callback) {
        Array<Runnable> callbacks = this.replyCallbacks.get(type);
        if (callbacks == null) {
            callbacks = new Array<Runnable>();
            this.replyCallbacks.put(type, callbacks);
        }
        callbacks.add(callback);
    }

    /**
     * Tells those waiting for this message type that it came.
     */
    public void fireEvent(Class<? extends Message> type) {
        Array<Runnable> callbacks = this.replyCallbacks.remove(type);
        if (callbacks != null) {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }

    /**
     * Takes the guild war info: the war state starts from it.
     */
    public void handle(GuildWarInfo info) {
        this.guildWarInfo = info;
        this.warVersion = info.warVersion;
        this.warState = new WarState(info);
        handle((Message) info);
    }

    /*---------------------------------------------------------------------
     |                           Getters
     ---------------------------------------------------------------------*/

    public PlatformBridge getPlatform() {
        return this.platform;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public SocialProviders getSocialServices() {
        return this.socialProviders;
    }

    public AnalyticsListener getAnalytics() {
        return this.analytics;
    }

    public Stage getStage() {
        return this.stage;
    }

    public ScreenManager getScreenManager() {
        return this.screenManager;
    }

    public TweenManager getTweenManager() {
        return this.screenManager.getTweenManager();
    }

    public VoxelAssetManager getAssetManager() {
        return this.assetManager;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public UiFontFactory getFontManager() {
        return this.fontManager;
    }

    public FrameRateThrottle getFrameRateThrottle() {
        return this.frameRateThrottle;
    }

    public GameConnection getNetwork() {
        return this.network;
    }

    public PlayerData getUser() {
        return this.player;
    }

    public GuildWrapper getGuild() {
        return this.guild;
    }

    public TrackerStoreImpl getGuildShop() {
        return this.trackerStore;
    }

    public SocialDataManager getChatManager() {
        return this.chatManager;
    }

    public MatchImpl getCurrentMatch() {
        return this.currentMatch;
    }

    public GuildWarInfo getGuildWarState() {
        return this.guildWarInfo;
    }

    public BannerProgressMessage getBannerProgress() {
        return this.bannerProgress;
    }

    public int getWarVersion() {
        return this.warVersion;
    }

    /*---------------------------------------------------------------------
     |                           Shared helpers
     ---------------------------------------------------------------------*/

    /**
     * @return the value's text, or null for null.
     */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
