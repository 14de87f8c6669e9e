package com.prirevik.voxelgo;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import app.SupportUtils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.voxelgo.g2d.ScreenEffect;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.hud.EffectShaderProgram;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.common.gradient.GradientImage;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.go_ui.widgets.AggroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import com.prirevik.voxelgo.go_ui.widgets.RotatingGlowGroup;
import com.prirevik.voxelgo.go_ui.widgets.ScrollingImage;
import com.prirevik.voxelgo.hud.DamageLabel;
import com.prirevik.voxelgo.tween.ActorAccessor;
import com.prirevik.voxelgo.tween.ActorStateAccessor;
import com.prirevik.voxelgo.tween.ColorAccessor;
import com.prirevik.voxelgo.tween.GameObjectPositionAccessor;
import com.prirevik.voxelgo.tween.IndexedFloatAccessor;
import com.prirevik.voxelgo.tween.IntValueAccessor;
import com.prirevik.voxelgo.tween.LabelAccessor;
import com.prirevik.voxelgo.tween.MusicVolumeAccessor;
import com.prirevik.voxelgo.tween.PairedFloatAccessor;
import com.prirevik.voxelgo.tween.ScrollPaneAccessor;
import com.prirevik.voxelgo.tween.SingleFloatAccessor;
import com.prirevik.voxelgo.tween.SoundVolumeAccessor;
import com.prirevik.voxelgo.tween.SpriteAccessor;
import com.prirevik.voxelgo.tween.UnitVectorAccessor;
import com.prirevik.voxelgo.tween.Vector2Accessor;
import com.prirevik.voxelgo.tween.Vector3Accessor;
import com.prirevik.voxelgo.util.PooledSound;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.render.SceneRenderContext;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.hud.FrameRateThrottle;
import com.prirevik.voxelgo.hud.ShakeViewport;
import com.prirevik.voxelgo.network.ConnectionHelper;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.ABTestGroups;
import com.prirevik.voxelgo.network.messages.AddInProgressCryptAttack;
import com.prirevik.voxelgo.network.messages.AddInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.AllContestData;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataMessage;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.ArenaDemotion;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotion;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.platform.SocialService;
import com.prirevik.voxelgo.platform.SocialServiceRegistry;
import com.prirevik.voxelgo.network.messages.ClearAuthTypeMessage;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.BlockedList;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ChangeServerMessage;
import com.prirevik.voxelgo.network.messages.Logout;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.CryptHeroesUpdateMessage;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptStartTimeUpdate;
import com.prirevik.voxelgo.network.messages.CryptUpdate;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.EventGiftComplete;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FactionVoteUpdate;
import com.prirevik.voxelgo.network.messages.FluidAspectUpdate;
import com.prirevik.voxelgo.network.messages.FriendUpdate;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;
import com.prirevik.voxelgo.network.messages.GuildInfluenceDiff;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerkUpgraded;
import com.prirevik.voxelgo.network.messages.GuildRankings;
import com.prirevik.voxelgo.network.messages.GuildShopBoothUnlocked;
import com.prirevik.voxelgo.network.messages.GuildShopBoothUpdate;
import com.prirevik.voxelgo.network.messages.GuildShopInfo;
import com.prirevik.voxelgo.network.messages.GuildShopXPDiff;
import com.prirevik.voxelgo.network.messages.GuildsInTierResponse;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.HeroWall;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.network.messages.InGameNotification;
import com.prirevik.voxelgo.network.messages.ItemUpdate;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;
import com.prirevik.voxelgo.network.messages.Notification2;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.network.messages.Ping;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.PortalLordsProcessingStart;
import com.prirevik.voxelgo.network.messages.PossibleChestDrops;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PremiumPassRewardsResponse;
import com.prirevik.voxelgo.network.messages.RaidDungeonResult;
import com.prirevik.voxelgo.network.messages.RaidExpeditionResult;
import com.prirevik.voxelgo.network.messages.RemoveChat;
import com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttack;
import com.prirevik.voxelgo.network.messages.RemoveInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResourceUpdate;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.ServerNotice;
import com.prirevik.voxelgo.network.messages.SigninRewards;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.network.messages.SparEnded;
import com.prirevik.voxelgo.network.messages.SpecialEventRaw;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.network.messages.SpecialEventsUpdate;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.TimedGuildPerkActivatedMessage;
import com.prirevik.voxelgo.network.messages.UpdateChatMessage;
import com.prirevik.voxelgo.network.messages.UpdateClient;
import com.prirevik.voxelgo.network.messages.UpdateFactionEventData;
import com.prirevik.voxelgo.network.messages.UpdateFactionTaskMessage;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;
import com.prirevik.voxelgo.network.messages.UpdateStats;
import com.prirevik.voxelgo.network.messages.UpdateWarBankMessage;
import com.prirevik.voxelgo.network.messages.UpdateWarMemberMessage;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPrepBonusChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPreparationInfoMessage;
import com.prirevik.voxelgo.network.messages.WarQueueStateMessage;
import com.prirevik.voxelgo.network.messages.WarStartedMessage;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.WarVersionUpdate;
import com.prirevik.voxelgo.network.messages.WarsInTierResponse;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.util.DeviceInfo;
import com.prirevik.voxelgo.util.SessionData;
import com.prirevik.voxelgo.util.SoundManager;
import com.prirevik.voxelgo.util.UserPreference;

import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.purchase.Purchaser;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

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
    /** Seconds between the pings that keep the connection to the game server alive. */
    private static final float HEARTBEAT_SECONDS = 30f;
    /** Longest wait for the device facts before the client info goes out, in milliseconds. */
    private static final long DEVICE_INFO_WAIT_MILLIS = 5000L;
    /** Tag of the game's own lines in the platform log. */
    public static final String TAG = "GameClient";
    /** The game's id in the client info. */
    private static final String GAME_ID = "voxelgo";
    static final Log log = LogFactory.getLog(GameClient.class);

    /** The platform the game runs on (the Android launcher). */
    public final PlatformBridge platform;
    /** The device facts and clock of the platform. */
    public final DeviceInfo deviceInfo;
    /** Analytics of the platform. */
    private final AnalyticsListener analytics;

    private Stage stage;
    /** The UI stage's viewport, which can shake. */
    private ShakeViewport viewport;
    /** Drawn behind the 3D world. */
    private Stage backgroundStage;
    /** Drawn over the 3D world, under the UI. */
    private Stage foregroundStage;
    /** The screen the screen manager made current. */
    private BaseScreen currentScreen;
    /** Between pause() and resume(): the app is in the background. */
    private boolean paused;
    /** Text fields use the platform's own keyboard. */
    private boolean nativeKeyboardEnabled;
    /** The screens and popups. */
    public ScreenManager screenManager;
    private VoxelAssetManager assetManager;
    /** The 3D render context over the asset manager; built on first use, once the assets exist. */
    private SceneRenderContext renderContext;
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
    /** The aspect the fluid units take now, as the server last announced it. */
    public PowerType fluidAspect = PowerType.NONE;
    /** Where content is downloaded from, as the last server change named it; null for the configured one. */
    private String contentLocation;

    /** True while the server allows no changes (maintenance). */
    public boolean readOnlyMode;
    /** Battles start in auto mode. */
    public boolean alwaysAuto;
    public boolean autoCampaign;
    public boolean autoExpedition;
    /** Server time of the last daily check, in milliseconds. */
    public long lastCheckTime;
    /** Server time the gift window was last shown, in milliseconds. */
    public long giftShownTime;
    /** Whether the main menu's gift button is showing a claimable gift. */
    public boolean giftVisible;

    /** The player's expedition run as the server last sent it, or null. */
    public ExpeditionRunData currentExpedition;
    /** The player's dungeons by mode, as the dungeon handlers put them. */
    public final ObjectMap<BattleMode, DungeonInstance> dungeons = new ObjectMap<BattleMode, DungeonInstance>();
    /** The royal tournament the player is in, or null. */
    public RoyalTournamentInfo royalTournamentInfo;
    /** Royal tournament results not yet shown, by cohort. */
    public final Map<Long, RoyalTournamentResult> tournamentResults = new HashMap<Long, RoyalTournamentResult>();
    /** The heroes for hire the server last listed, or null. */
    public HeroesForHire heroesForHire;
    /** The in-app products the server offers, or null before they came. */
    public IapProducts iapProducts;
    /** The content updater of the loading screen, or null. */
    private AssetUpdater updater;
    /** The store purchases go through. */
    private Purchaser purchaser;
    /** The client's own dice, for rolls the client makes itself (sweeps, previews). */
    private final Random random = new Random();
    /** The debug buttons were hidden from the debug menu. */
    private boolean debugUiHidden;

    /** Opens the connections that a server change asks for. */
    private final ConnectionHelper connectionHelper = new ConnectionHelper();

    /** True while a request the screens wait on (such as creating a guild) is under way. */
    private boolean loading;

    private boolean booted;
    private boolean switchingUser;
    private boolean updateRequired;
    private boolean suspended;
    private boolean temporaryAccount;
    private boolean factionBadgeVisible;
    private boolean rewardsAvailable;
    private boolean missingAdditionalContent;
    private boolean guildScreenActive;
    private String screenName;
    private String installReferrer;
    /** The notification type name of the notification the game was opened from, or null. */
    private String pendingNotification;
    /** The sign-in services the platform registered, one per provider. */
    private final SocialServiceRegistry socialServices = new SocialServiceRegistry();
    /** The help desk of the platform, or null where there is no support integration. */
    private SupportBridge supportBridge;
    /** The offer wall of the platform, or null where there is none. */
    private OfferWallCallback offerWall;

    /** Wars of each tier, as the server last listed them. */
    public final Map<Integer, WarsInTierResponse> tierWars = new HashMap<Integer, WarsInTierResponse>();
    /** IDs of the accounts on this device that the server already told about. */
    public final Set<Long> knownUserIds = new HashSet<Long>();
    /** Accounts on this device waiting for the screens to be ready, or null. */
    public ExistingUserInfos pendingUserInfos;
    /** Whether the dungeon's base image is up to date; dungeon messages clear it. */
    public final AtomicBoolean baseImage = new AtomicBoolean();
    /** The chest acknowledgements the server sent; chests can be opened once one came. */
    public int chestAcknowledgements;
    /** The server's resync counter, as the last resync gave it. */
    public int resyncVersion;
    /** Half the round trip of the last ping, less the server's own delay, in milliseconds. */
    public long estimatedPing;
    /** The server's delay in answering the last ping, in milliseconds. */
    public long lastServerDelay;
    /** Server time of the last ping answer, in milliseconds. */
    public long lastPongTime;

    /** The language the player chose or the system gave, or null before it was settled. */
    private Language language;

    /** The heartbeat of the current session, or null outside one. */
    private Timer.Task heartbeat;
    /** Names this session to the server in each client info, so a resend after a reconnect resumes it; null until asked for. */
    private String sessionToken;

    /** The names and languages the client accepts. */
    private final ClientConfig config = new ClientConfig();
    /** The distance field shaders of plain and of shadowed text; built on first use. */
    private DistanceFieldShader defaultShader;
    private DistanceFieldShader secondaryShader;
    /** The UI batch's shader, whose render type images set; built on first use. */
    private EffectShaderProgram effectShader;
    /** The speed of the world behind the UI. */
    private final TimeScaler timeScaler = new TimeScaler();
    /** What the tutorial's arrows have shown. */
    private final TutorialTracker tutorialTracker = new TutorialTracker();
    /** The worth of loot items, for ranking them. */
    private final LootValues lootValues = new LootValues();
    /** The state of the downloaded content. */
    private final ContentState contentState = new ContentState(this);
    /** The fade between screens; made with the stage. */
    private ScreenTransition screenTransition;
    /** The effect playing over the whole screen, or null. */
    private ScreenEffect screenEffect;
    /** True once the server's boot data came in this session. */
    private boolean connected;
    /** The merchants' status texts. */
    private final MerchantInfo merchantInfo = new MerchantInfo(this);
    /** Local changes to the player that go ahead of the server's answer. */
    private final LocalChanges localChanges = new LocalChanges(this);
    /** The infos of players that the server sent, by user id. */
    private final Map<Long, UserInfoResponse> infoCache = new HashMap<Long, UserInfoResponse>();
    /** The effects over the whole screen. */
    private final EffectManager effectManager = new EffectManager(this);
    /** The battle about to start. */
    private final BattleSession battleSession = new BattleSession(this);
    /** True from a merchant refresh request until the merchant's update comes. */
    public boolean refreshPending;

    /** The main menu, made once the loading screen asks for it. */
    private MainMenuScreen mainScreen;

    /** The last message of each type that the handlers passed on. */
    private final ObjectMap<Class<?>, Message> lastMessages = new ObjectMap<Class<?>, Message>();
    /** Callbacks that wait for a message type to come; each runs once. */
    private final ObjectMap<Class<?>, Array<Runnable>> replyCallbacks = new ObjectMap<Class<?>, Array<Runnable>>();

    public GameClient(PlatformBridge platform, DeviceInfo deviceInfo, AnalyticsListener analytics) {
        this.platform = platform;
        this.deviceInfo = deviceInfo;
        this.analytics = analytics;
    }

    /*---------------------------------------------------------------------
     |                           Application life cycle
     ---------------------------------------------------------------------*/

    @Override
    public void create() {
        log.info("Creating the game");
        com.prirevik.voxelgo.game.data.StatsManager.setSource(new com.prirevik.voxelgo.game.data.FileStatsSource());
        UserPreference.load(Gdx.app.getPreferences("UserPrefs"));
        com.prirevik.voxelgo.util.DisplayStringUtil.registerProviders();
        LocaleFlags.reapplyLanguage();
        this.viewport = new ShakeViewport();
        this.stage = new Stage(this.viewport, new SpriteBatch(1000, getEffectShader()));
        this.screenTransition = new ScreenTransition(this.stage);
        this.backgroundStage = new Stage(new ScreenViewport());
        this.foregroundStage = new Stage(new ScreenViewport());
        this.assetManager = new VoxelAssetManager();
        this.fontManager = new UiFontFactory();
        registerTweenAccessors();
        registerNamedColors();
        this.soundManager = new SoundManager(this);
        this.soundManager.setSystemInfo(this.deviceInfo);
        this.chatManager = new SocialDataManager();
        this.screenManager = new ScreenManager(this.stage);
        this.screenManager.create();
        com.prirevik.voxelgo.game.tutorial.TutorialManager.registerListeners();
        com.prirevik.voxelgo.game.combat.EventSchedules.initialize(new com.prirevik.voxelgo.game.specialevent.SpecialEventProvider(), new com.prirevik.voxelgo.game.specialevent.DailyResetScheduler());
        this.soundManager.setMusicVolume(UserPreference.MUSIC_LEVEL.getInt() / 100f);
        this.soundManager.setSfxVolume(UserPreference.SOUND_LEVEL.getInt() / 100f);
        this.network = new GameConnection(new SessionRunnable(this), new ConnectFailedTask());
        this.frameRateThrottle = new FrameRateThrottle();
        this.purchaser = this.platform.createPurchasingInterface();
        this.purchaser.initializePreNetwork();
        Gdx.input.setInputProcessor(this.screenManager);
        // ScreenManager.keyUp handles the Android back key (popups, screens, exit at the root).
        Gdx.input.setCatchKey(Keys.BACK, true);
        // The base font of each label style, which VoxelAssetManager.loadFont returns at size 20
        // and copies at other sizes; the loading screen's first labels already use them.
        for (LabelStyleType style : LabelStyleType.values()) {
            this.assetManager.load("fonts/" + style.getStyleName() + ".fnt", BitmapFont.class);
        }
        this.assetManager.finishLoading();
        // Colour tags such as [green] are read at size 20 too, as in the copies loadFont makes.
        for (LabelStyleType style : LabelStyleType.values()) {
            this.assetManager.get("fonts/" + style.getStyleName() + ".fnt", BitmapFont.class).getData().markupEnabled = true;
        }
        this.screenManager.showScreen(new LoadingScreen(this, false));
    }

    /**
     * The tween engine finds an accessor by the tweened object's class (or a superclass), and the
     * tween type codes that callers pass are those of these accessors.
     */
    private static void registerTweenAccessors() {
        Tween.setCombinedAttributesLimit(4);
        Tween.setWaypointsLimit(2);
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(DamageLabel.class, new ActorStateAccessor());
        Tween.registerAccessor(Color.class, new ColorAccessor());
        Tween.registerAccessor(GameEntity.class, new GameObjectPositionAccessor());
        Tween.registerAccessor(OffsetTableGroup.class, new IndexedFloatAccessor());
        Tween.registerAccessor(ScrollingImage.class, new IntValueAccessor());
        Tween.registerAccessor(DistanceFieldLabel.class, new LabelAccessor());
        Tween.registerAccessor(Music.class, new MusicVolumeAccessor());
        Tween.registerAccessor(RotatingGlowGroup.class, new PairedFloatAccessor());
        Tween.registerAccessor(ScrollPane.class, new ScrollPaneAccessor());
        Tween.registerAccessor(AggroPortrait.class, new SingleFloatAccessor());
        Tween.registerAccessor(PooledSound.class, new SoundVolumeAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(SceneObject.class, new UnitVectorAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
    }

    /**
     * The colour names that labels, bars and text markup ask libGDX's Colors for: its own names in
     * lower case, and the game's names, each the libGDX colour of the hue it names. Each entry is
     * its own copy, since LabelAccessor's tint changes a label style's colour in place.
     */
    private static void registerNamedColors() {
        for (String name : Colors.getColors().keys().toArray()) {
            Colors.put(name.toLowerCase(Locale.ROOT), new Color(Colors.get(name)));
        }
        Colors.put("rarity_white", new Color(Color.WHITE));
        Colors.put("rarity_green", new Color(Color.GREEN));
        Colors.put("rarity_blue", new Color(Color.ROYAL));
        Colors.put("rarity_purple", new Color(Color.PURPLE));
        Colors.put("rarity_orange", new Color(Color.ORANGE));
        Colors.put("rarity_red", new Color(Color.RED));
        Colors.put("rarity_gold", new Color(Color.GOLD));
        Colors.put("bright_blue", new Color(Color.SKY));
        Colors.put("soft_blue", new Color(Color.SLATE));
        Colors.put("torch_blue", new Color(Color.ROYAL));
        Colors.put("button_blue", new Color(Color.BLUE));
        Colors.put("bright_purple", new Color(Color.VIOLET));
        Colors.put("dark_purple", new Color(Color.PURPLE));
        Colors.put("ascended", new Color(Color.GOLDENROD));
        Colors.put("bold_red", new Color(Color.SCARLET));
        Colors.put("war_log_defeat_red", new Color(Color.FIREBRICK));
        Colors.put("war_log_orange", new Color(Color.ORANGE));
        Colors.put("combat_meter_orange", new Color(Color.ORANGE));
        Colors.put("splash_orange", new Color(Color.ORANGE));
        Colors.put("dark_orange", new Color(Color.BROWN));
        Colors.put("gold_border", new Color(Color.GOLD));
        Colors.put("chat_admin_yellow", new Color(Color.YELLOW));
        Colors.put("evolve_bar", new Color(Color.LIME));
        // The unlock dialog's gold badge takes its colour by this name: a plain placeholder.
        Colors.put(UiResources.spriteSlot151.toString(), new Color(Color.WHITE));
    }

    @Override
    public void resize(int width, int height) {
        this.stage.getViewport().update(width, height, true);
        this.backgroundStage.getViewport().update(width, height, true);
        this.foregroundStage.getViewport().update(width, height, true);
        this.screenManager.resize(width, height);
    }

    @Override
    public void render() {
        // Each frame starts from a cleared colour and depth buffer, which the 3D world's depth
        // test needs.
        ScreenUtils.clear(Color.BLACK, true);
        float delta = Gdx.graphics.getDeltaTime();
        this.viewport.advance(delta);
        this.timeScaler.update(delta);
        this.soundManager.update(delta);
        this.screenManager.updateFrame();
        // Behind the screen's 3D world the background stage, over it the foreground stage, then
        // the UI stage that holds the screens and popups.
        this.backgroundStage.act(delta * this.timeScaler.getTimeScale());
        this.backgroundStage.draw();
        this.screenManager.render();
        this.foregroundStage.act(delta * this.timeScaler.getTimeScale());
        this.foregroundStage.draw();
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void pause() {
        this.paused = true;
        this.screenManager.pause();
    }

    @Override
    public void resume() {
        this.paused = false;
        this.screenManager.resume();
    }

    @Override
    public void dispose() {
        this.screenManager.dispose();
        this.network.close();
        this.assetManager.dispose();
        this.stage.dispose();
        this.backgroundStage.dispose();
        this.foregroundStage.dispose();
        GradientImage.disposeRenderer();
        this.stage.getBatch().dispose();
        this.screenTransition.dispose();
        if (this.defaultShader != null) {
            this.defaultShader.dispose();
        }
        if (this.secondaryShader != null) {
            this.secondaryShader.dispose();
        }
        if (this.effectShader != null) {
            this.effectShader.dispose();
        }
    }

    /*---------------------------------------------------------------------
     |                           Messages from the server
     ---------------------------------------------------------------------*/

    /**
     * Runs when the connection to the game server is up: the handlers of this package take the
     * server's messages (on the render thread), and the messages queued meanwhile go out. The
     * connection helper's senders run it once the client info went out, on each new socket.
     */
    public void startSession() {
        GameConnection connection = this.network;
        setErrorState(this, false);
        register(connection, AllDungeonInfo.class, new AllDungeonInfoHandler(this));
        register(connection, AddInProgressCryptAttack.class, new AddInProgressCryptAttackHandler(this));
        register(connection, ArenaDemotion.class, new ArenaDemotionHandler(this));
        register(connection, ArenaInfo.class, new ArenaInfoHandler(this));
        register(connection, ArenaPromotion.class, new ArenaPromotionHandler(this));
        register(connection, ArenaUpdate.class, new ArenaUpdateHandler(this));
        register(connection, AllFactionEventDataMessage.class, new AllFactionEventDataHandler(this));
        register(connection, BannerProgressMessage.class, new BannerProgressHandler(this));
        register(connection, CompletedFactionEventData.class, new CompletedFactionEventDataHandler(this));
        register(connection, BlockedList.class, new BlockedListHandler(this));
        register(connection, BootData.class, new BootTimeHandler(this));
        register(connection, ChestAcknowledgement.class, new ChestAcknowledgementHandler(this));
        register(connection, PortalLordsProcessingStart.class, new PortalLordsProcessingStartHandler(this));
        register(connection, FactionVoteUpdate.class, new FactionVoteUpdateHandler(this));
        register(connection, GuildsInTierResponse.class, new GuildsInTierListener(this));
        register(connection, ChatMessage.class, new ChatMessageHandler(this));
        register(connection, Notification2.class, new NotificationHandler(this));
        register(connection, GuildInfo.class, new GuildInfoHandler(this));
        register(connection, GuildInfluenceDiff.class, new GuildInfluenceDiffHandler(this));
        register(connection, UpdateFactionEventData.class, new UpdateFactionEventDataHandler(this));
        register(connection, SpecialEventsRaw.class, new ConfigUpdateHandler(this));
        register(connection, CryptHeroesUpdateMessage.class, new CryptHeroesUpdateHandler(this));
        register(connection, CryptMemberSummary.class, new CryptMemberSummaryHandler(this));
        register(connection, CryptStartTimeUpdate.class, new CryptStartTimeUpdateHandler(this));
        register(connection, CryptUpdate.class, new CryptUpdateHandler(this));
        register(connection, DungeonHistory.class, new DungeonHistoryHandler(this));
        register(connection, RaidDungeonResult.class, new DungeonRaidHandler(this));
        register(connection, DungeonFloorInfo.class, new DungeonStartHandler(this));
        register(connection, ErrorResponse.class, new ErrorResponseHandler(this));
        register(connection, GuildContestRankings.class, new GuildContestRankingsHandler(this));
        register(connection, SigninRewards.class, new EventUpdateHandler(this));
        register(connection, RaidExpeditionResult.class, new ExpeditionRewardHandler(this));
        register(connection, FriendUpdate.class, new FriendUpdateHandler(this));
        register(connection, GetExpeditionResponse.class, new GetExpeditionHandler(this));
        register(connection, EventGiftComplete.class, new EventGiftCompleteHandler(this));
        register(connection, SocialHistory.class, new GuildChannelHandler(this));
        register(connection, GuildPerkUpgraded.class, new GuildInfluenceHandler(this));
        register(connection, TimedGuildPerkActivatedMessage.class, new TimedGuildPerkActivatedHandler(this));
        register(connection, UserGuildUpdate.class, new GuildJoinHandler(this));
        register(connection, UpdateFactionTaskMessage.class, new UpdateFactionTaskHandler(this));
        register(connection, ABTestGroups.class, new ABTestGroupsHandler(this));
        register(connection, GuildShopBoothUnlocked.class, new GuildShopBoothUnlockedHandler(this));
        register(connection, GuildShopBoothUpdate.class, new GuildShopBoothUpdateHandler(this));
        register(connection, GuildShopInfo.class, new GuildShopInfoHandler(this));
        register(connection, GuildShopXPDiff.class, new GuildShopXPDiffHandler(this));
        register(connection, SpecialEventsUpdate.class, new SpecialEventsUpdateHandler(this));
        register(connection, GuildWarInfo.class, new GuildWarInfoHandler(this));
        register(connection, AllFactionEventDataResponse.class, new AllFactionEventDataResponseHandler(this));
        register(connection, AllContestData.class, new AllContestDataHandler(this));
        register(connection, HeroWall.class, new HeroWallHandler(this));
        register(connection, HeroesForHire.class, new HeroesForHireHandler(this));
        register(connection, ItemUpdate.class, new ItemGrantHandler(this));
        register(connection, ContestRankings.class, new ContestRankingsHandler(this));
        register(connection, GuildCheckinInfo.class, new GuildCheckinInfoHandler(this));
        register(connection, ExistingUserInfos.class, new ExistingUserInfosHandler(this));
        register(connection, MailMessageUpdate.class, new MailMessageUpdateHandler(this));
        register(connection, SpecialEventRaw.class, new SpecialEventRawHandler(this));
        register(connection, ExtendedGuildInfo.class, new ExtendedGuildInfoHandler(this));
        register(connection, AddInProgressWarAttack.class, new AddInProgressWarAttackHandler(this));
        register(connection, RemoveInProgressWarAttack.class, new RemoveInProgressWarAttackHandler(this));
        register(connection, MerchantUpdate.class, new MerchantUpdateHandler(this));
        register(connection, PMThread.class, new PMThreadHandler(this));
        register(connection, Ping.class, new PingResponseHandler(this));
        register(connection, RoyalTournamentInfo.class, new RoyalTournamentInfoHandler(this));
        register(connection, RoyalTournamentResult.class, new RoyalTournamentResultHandler(this));
        register(connection, PremiumPassRewardsResponse.class, new PremiumPassRewardsHandler(this));
        register(connection, IapProducts.class, new IapProductsHandler(this));
        register(connection, RoyalTournamentOpponent.class, new RoyalTournamentOpponentHandler(this));
        register(connection, RemoveChat.class, new RemoveChatHandler(this));
        register(connection, RemoveInProgressCryptAttack.class, new RemoveInProgressCryptAttackHandler(this));
        register(connection, ResetExpeditionResponse.class, new ResetExpeditionHandler(this));
        register(connection, ResourceUpdate.class, new ResourceGrantHandler(this));
        register(connection, HeroLineupUpdate.class, new HeroLineupUpdateHandler(this));
        register(connection, ResyncData.class, new ResyncStatsHandler(this));
        register(connection, PossibleChestDrops.class, new PossibleChestDropsHandler(this));
        register(connection, InGameNotification.class, new ScreenMessageHandler(this));
        register(connection, ServerNotice.class, new ServerNoticeHandler(this));
        register(connection, ChangeServerMessage.class, new ChangeServerListener(this));
        register(connection, FluidAspectUpdate.class, new FluidAspectUpdateHandler(this));
        register(connection, GuildRankings.class, new GuildRankingsHandler(this));
        register(connection, PlayerRankings.class, new PlayerRankingsHandler(this));
        register(connection, StartBattleArenaResponseMessage.class, new StartBattleArenaResponseHandler(this));
        register(connection, StartCryptAttackResponse.class, new StartCryptAttackHandler(this));
        register(connection, UpdateStats.class, new StatsUpdateHandler(this));
        register(connection, MailMessage.class, new MailMessageHandler(this));
        register(connection, RewardBox.class, new RewardBoxHandler(this));
        register(connection, WarVersionUpdate.class, new WarVersionUpdateHandler(this));
        register(connection, UpdateChatMessage.class, new UpdateChatHandler(this));
        register(connection, UpdateClient.class, new UpdateNoticeHandler(this));
        register(connection, UserInfoResponse.class, new UserInfoHandler(this));
        register(connection, WarPrepLineupChangedMessage.class, new WarPrepLineupChangedListener(this));
        register(connection, WarPrepAssignmentChangedMessage.class, new WarPrepAssignmentChangedListener(this));
        register(connection, UpdateMarkedWarNodeMessage.class, new MarkedWarNodeListener(this));
        register(connection, WarPreparationInfoMessage.class, new WarInfoListener(this));
        register(connection, WarStartedMessage.class, new WarJoinListener(this));
        register(connection, SparEnded.class, new WarLeaveListener(this));
        register(connection, UpdateWarMemberMessage.class, new WarMemberUpdateListener(this));
        register(connection, WarsInTierResponse.class, new WarsInTierListener(this));
        register(connection, WarQueueStateMessage.class, new WarQueueStateListener(this));
        register(connection, WarEnded.class, new WarStateListener(this));
        register(connection, WarSummariesMessage.class, new WarSummariesHandler(this));
        register(connection, WarLog.class, new WarLogHandler(this));
        register(connection, StartWarAttackResponse.class, new StartWarAttackListener(this));
        register(connection, WarPrepBonusChangedMessage.class, new WarPrepBonusChangedListener(this));
        register(connection, UpdateWarBankMessage.class, new WarBankUpdateListener(this));
        // The store's results come through the purchaser's own listeners on this connection.
        this.purchaser.initializePurchasing(connection);
        connection.flushPending();
        if (this.heartbeat != null) {
            this.heartbeat.cancel();
        }
        this.heartbeat = Timer.schedule(new HeartbeatTask(this), HEARTBEAT_SECONDS, HEARTBEAT_SECONDS);
    }

    /**
     * @return the token of this session, made on first use and kept until the session is
     * forgotten: the first client info and every resend after a reconnect carry the same one.
     */
    public String getSessionToken() {
        if (this.sessionToken == null) {
            this.sessionToken = UUID.randomUUID().toString();
        }
        return this.sessionToken;
    }

    /**
     * A reconnect was scheduled: the heartbeat stops until the session starts again on the new
     * connection ({@link #startSession()} schedules it anew), so no pings pile up meanwhile.
     */
    public void resumeSession() {
        log.info("Connection lost; waiting to resume the session");
        if (this.heartbeat != null) {
            this.heartbeat.cancel();
            this.heartbeat = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void register(GameConnection connection, Class type, MessageListener listener) {
        try {
            connection.registerHandler(type, new MainThreadListener(this, listener));
        } catch (ConnectionException e) {
            log.error("Cannot take " + type.getSimpleName() + " messages", e);
        }
    }

    /**
     * Counts the server's chest acknowledgements; chests can be opened once one came.
     */
    static final class ChestAcknowledgementHandler implements MessageListener {
        private final GameClient client;

        ChestAcknowledgementHandler(GameClient client) {
            this.client = client;
        }

        @Override
        public void onReceive(Connection connection, Message message) {
            ChestAcknowledgement acknowledgement = (ChestAcknowledgement) message;
            this.client.chestAcknowledgements++;
            this.client.handle(acknowledgement);
        }
    }

    /**
     * Runs when the connection to the game server could not be made.
     */
    private static final class ConnectFailedTask implements Runnable {
        @Override
        public void run() {
            log.warn("Could not connect to the game server");
        }
    }

    /**
     * In the error state (after a sticky or disconnecting error from the server, until a session
     * starts) no more messages go to the server.
     */
    static void setErrorState(GameClient game, boolean error) {
        game.network.setMessagesBlocked(error);
    }

    /**
     * Keeps a message the handlers passed on, for those who read the last one of its type, and
     * hands it to the screens: from the top of the stack down until one takes it (its handleInput
     * returns true), then to the main menu while the loading screen still prepares it.
     */
    public void handle(Message message) {
        this.lastMessages.put(message.getClass(), message);
        // A copy: a screen that takes the message may push or pop screens.
        final Array<BaseScreen> screens = new Array<BaseScreen>(this.screenManager.getScreenStack());
        for (int i = screens.size - 1; i >= 0; i--) {
            if (screens.get(i).handleInput(message)) {
                return;
            }
        }
        if (this.mainScreen != null && !screens.contains(this.mainScreen, true)) {
            this.mainScreen.handleInput(message);
        }
    }

    /**
     * @return the last message of this type the handlers passed on, or null.
     */
    public <M extends Message> M getLastMessage(Class<M> type) {
        return type.cast(this.lastMessages.get(type));
    }

    /**
     * @return the last war log the handlers passed on if it is the log of this war, or null.
     */
    public WarLog getBattleLog(long warId) {
        WarLog log = getLastMessage(WarLog.class);
        return log != null && log.war.warId == warId ? log : null;
    }

    /**
     * Forgets the last message of this type, so getLastMessage gives null until another comes.
     */
    public void clearMessageState(Class<? extends Message> type) {
        this.lastMessages.remove(type);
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
        if (info.preparations != null) {
            this.ownTeam = new TeamImpl(info.preparations.yourCastle);
        }
        if (info.wars != null) {
            this.currentMatch = info.wars.isEmpty() ? null : new MatchImpl(info.wars.get(info.wars.size() - 1));
        }
        handle((Message) info);
    }

    /*---------------------------------------------------------------------
     |                           Getters
     ---------------------------------------------------------------------*/

    /**
     * @return whether this client was built as the release build.
     */
    public boolean isReleaseBuild() {
        return GameConfig.buildType == BuildType.RELEASE;
    }

    public PlatformBridge getPlatform() {
        return this.platform;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public AnalyticsListener getAnalytics() {
        return this.analytics;
    }

    public Stage getStage() {
        return this.stage;
    }

    /**
     * @return whether the app is in the background.
     */
    public boolean isPaused() {
        return this.paused;
    }

    public ShakeViewport getViewport() {
        return this.viewport;
    }

    public Stage getBackgroundStage() {
        return this.backgroundStage;
    }

    public Stage getForegroundStage() {
        return this.foregroundStage;
    }

    /**
     * The screen manager tells the game which screen is current.
     */
    public void setCurrentScreen(BaseScreen screen) {
        this.currentScreen = screen;
    }

    public BaseScreen getCurrentScreen() {
        return this.currentScreen;
    }

    /**
     * @return whether text fields use the platform's own keyboard; only where the platform has one.
     */
    public boolean isNativeKeyboardEnabled() {
        return this.nativeKeyboardEnabled && this.platform.getNativeKeyboard() != null;
    }

    public void setNativeKeyboardEnabled(boolean enabled) {
        this.nativeKeyboardEnabled = enabled;
    }

    public ScreenManager getScreenManager() {
        return this.screenManager;
    }

    public TweenManager getTweenManager() {
        return this.screenManager.getTweenManager();
    }

    /**
     * @return the delayed tasks, kept in the screen manager's tween manager.
     */
    public TaskScheduler getScheduler() {
        return new TaskScheduler(getTweenManager());
    }

    public VoxelAssetManager getAssetManager() {
        return this.assetManager;
    }

    /**
     * Replaces the asset manager with a new one that finds its files through the given resolver;
     * the caller disposes of the old one. The render context, built on the old manager, is built
     * again on the new one when next asked for.
     */
    public void resetAssetManager(FileHandleResolver resolver) {
        this.assetManager = new VoxelAssetManager(resolver);
        this.renderContext = null;
    }

    public SceneRenderContext getRenderContext() {
        if (this.renderContext == null) {
            this.renderContext = new SceneRenderContext(this.assetManager);
        }
        return this.renderContext;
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

    /**
     * @return the guild's war state kept by the war listeners, or null outside a guild war season.
     */
    public WarState getWarState() {
        return this.warState;
    }

    public BannerProgressMessage getBannerProgress() {
        return this.bannerProgress;
    }

    /**
     * @return the guild's war season, or null before the guild war info came.
     */
    public WarSeason getWarSeason() {
        return this.guildWarInfo == null ? null : new WarSeason(this.guildWarInfo);
    }

    /**
     * @return the aspect the fluid units take now, as the server last announced it.
     */
    public PowerType getPowerType() {
        return this.fluidAspect;
    }

    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    public int getWarVersion() {
        return this.warVersion;
    }

    /**
     * @return the server's record of the player's guild, or null outside a guild.
     */
    public GuildInfo getGuildInfo() {
        return this.guild == null ? null : this.guild.getProto();
    }

    /**
     * Pings the server with the time now; the answer sets the clock offset and the ping figures.
     * The heartbeat timer sends it too, which keeps the connection alive.
     */
    public void sendPing() {
        Ping ping = new Ping();
        ping.timestamp = System.currentTimeMillis();
        this.network.send(ping);
    }

    public WarsInTierResponse getWarsInTier(int tier) {
        return this.tierWars.get(tier);
    }

    public long getEstimatedPing() {
        return this.estimatedPing;
    }

    public long getEstimatedServerDelay() {
        return this.lastServerDelay;
    }

    public long getLastPongTime() {
        return this.lastPongTime;
    }

    /**
     * Redraws the screen on top from the current state.
     */
    public void refreshView() {
        this.screenManager.refreshScreen();
    }

    /**
     * Asks the signed-in provider for the profile and links it to the account: the IDs go to the
     * server and into the login info (or into the pending profile, for another account on this
     * device), then the callback runs.
     */
    public void linkAccount(SocialService account, Runnable callback, long userId, PrivateLoginInfo pendingProfile) {
        account.requestUserInfo(new AuthResultCallback(this, account, userId, pendingProfile, callback));
    }

    /**
     * Tells the server to drop the provider's sign-in from the account; for the local player the
     * provider's IDs leave the login info too.
     */
    public void unlinkAccount(long userId, AuthProvider provider) {
        ClearAuthTypeMessage clear = new ClearAuthTypeMessage();
        clear.userID = userId;
        clear.authType = provider;
        this.network.send(clear);
        if (this.player == null || userId != this.player.getId()) {
            return;
        }
        switch (provider) {
            case EMAIL:
                this.loginInfo.emailId = null;
                break;
            case FACEBOOK:
                this.loginInfo.facebookId = 0L;
                this.player.setFacebookId(0L);
                this.loginInfo.facebookName = null;
                break;
            case GAME_CENTER:
                this.loginInfo.gameCenterId = "";
                this.loginInfo.gameCenterName = null;
                break;
            case GAME_CIRCLE:
                this.loginInfo.gameCircleId = null;
                this.loginInfo.gameCircleName = null;
                break;
            case GOOGLE_PLUS:
                this.loginInfo.googlePlusId = "";
                this.loginInfo.googlePlusName = null;
                break;
            case GOOGLE_SIGN_IN:
                this.loginInfo.googleSignInId = "";
                this.loginInfo.googleSignInName = null;
                break;
            case APPLE_SIGN_IN:
                this.loginInfo.appleSignInId = "";
                break;
            default:
                break;
        }
    }

    /**
     * A store purchase of this product went through; the screens stay locked until the server
     * verified it.
     */
    public void markPurchasePending(String productId) {
        log.info("Purchase of " + productId + " waits for the server's verification");
        setWaitingForPurchase(true);
    }

    /**
     * While waiting for a purchase the screens take no input.
     */
    public void setWaitingForPurchase(boolean waiting) {
        this.screenManager.setLocked(waiting);
    }

    public Language getLanguage() {
        return this.language;
    }

    /**
     * Holds the language, and gives it to the signed-in player's data.
     */
    public void setLanguage(Language language) {
        this.language = language;
        if (this.player != null) {
            this.player.setLanguage(language);
        }
    }

    /**
     * Makes the main menu, which the loading screen then prepares and loads.
     */
    public void createMainScreen() {
        this.mainScreen = new MainMenuScreen();
    }

    /**
     * @return the main menu, or null before the loading screen made it.
     */
    public BaseScreen getMainScreen() {
        return this.mainScreen;
    }

    public TeamImpl getOwnTeam() {
        return this.ownTeam;
    }

    public ExpeditionRunData getExpeditionRun() {
        return this.currentExpedition;
    }

    public DungeonInstance getDungeon(BattleMode mode) {
        return this.dungeons.get(mode);
    }

    public RoyalTournamentInfo getTournamentData() {
        return this.royalTournamentInfo;
    }

    public Map<Long, RoyalTournamentResult> getPendingRankChanges() {
        return this.tournamentResults;
    }

    public HeroesForHire getCachedHeroesForHire() {
        return this.heroesForHire;
    }

    public IapProducts getIapProducts() {
        return this.iapProducts;
    }

    public Random getRandom() {
        return random;
    }

    public SocialServiceRegistry getSocialServices() {
        return socialServices;
    }

    public SupportBridge getSupportBridge() {
        return supportBridge;
    }

    public void setSupportBridge(SupportBridge supportBridge) {
        this.supportBridge = supportBridge;
    }

    /**
     * @return the offer wall the platform set, or null where there is none.
     */
    public OfferWallCallback getAdWall() {
        return offerWall;
    }

    public void setOfferWall(OfferWallCallback offerWall) {
        this.offerWall = offerWall;
    }

    /**
     * @return the platform's analytics where they also open the Fyber offerwall, else null.
     */
    public FyberOfferwallBridge getFyberBridge() {
        return analytics instanceof FyberOfferwallBridge ? (FyberOfferwallBridge) analytics : null;
    }

    public Purchaser getPurchaser() {
        return this.purchaser;
    }

    public AssetUpdater getUpdater() {
        return this.updater;
    }

    public void setUpdater(AssetUpdater updater) {
        this.updater = updater;
    }

    /**
     * @return true in release builds, where the debug buttons stay hidden.
     */
    public boolean isDebugUiHidden() {
        return this.debugUiHidden || !DebugUtil.isDebugEnabled();
    }

    /** Hides or shows the debug buttons; in release builds they stay hidden either way. */
    public void setDebugUiHidden(boolean hidden) {
        this.debugUiHidden = hidden;
    }

    /** The connection the network helper opened becomes the one the game speaks through. */
    public void setConnection(GameConnection connection) {
        this.network = connection;
    }

    /**
     * The loading screen loaded the base UI, so the dialogs of a failed connection can show: the
     * first connection to the configured game server opens, with no user yet (the server knows the
     * device by its client info), while the rest loads. The main menu waits for its BootData.
     */
    public void onBaseUiLoaded() {
        this.connectionHelper.connectToServer(0L, 0, null);
    }

    /**
     * Moves the session to the server the message names (the configured one without a message):
     * the current connection logs out and closes, and a new one connects for the user.
     */
    public void switchServer(long userId, int shardId, ChangeServerMessage change) {
        if (this.network != null) {
            this.network.send(new Logout());
            this.network.disconnect(true, 10000);
        }
        this.connectionHelper.connectToServer(userId, shardId, change);
    }

    /**
     * Starts the game over from the loading screen, as after a fresh launch: the connection logs
     * out and closes, the session is forgotten, and a new connection and the loading screen come
     * up (in asset update mode, the content is checked and downloaded again first).
     */
    public void restart(boolean assetUpdateMode) {
        log.info("Restarting the game");
        if (this.network != null) {
            this.network.send(new Logout());
            this.network.disconnect(true, 10000);
        }
        clearSession();
        // The session's screens and its main menu go with it: the loading screen makes a new main
        // menu once the next resync has made the player (before, the old menu, still on the stack,
        // took the next BootData without a player and the game died).
        this.screenManager.clearScreens();
        this.mainScreen = null;
        this.booted = false;
        this.network = new GameConnection(new SessionRunnable(this), new ConnectFailedTask());
        if (assetUpdateMode) {
            // This loading screen skips the base UI phase, whose onBaseUiLoaded opens the connection.
            onBaseUiLoaded();
        }
        this.screenManager.showScreen(new LoadingScreen(this, assetUpdateMode));
    }

    /**
     * Moves the player to another shard of the game server: the connection logs out and a new one
     * connects there.
     *
     * @param existingAccount whether the player has an account on that shard already; the signed-in
     *                        player's id goes with it then, none (a new account) otherwise
     */
    public void selectShard(int shardId, boolean existingAccount) {
        final long userId = existingAccount && this.player != null ? this.player.getPlayerId() : 0L;
        switchServer(userId, shardId, null);
    }

    /**
     * Tells the player that this client is too old for the server: the dialog's button opens the
     * update (the other app the server names, where it names one, else the update link) and the
     * client exits.
     */
    public void showUpdateDialog(String message, String updateUrl, String updatePackage) {
        final boolean otherApp = updatePackage != null && updatePackage.length() > 0;
        showDialog(UiResources.NOTIFICATION_TITLE_SERVER_UPDATES.toString(), message, "updateRequired",
                UiResources.GO_TO_STORE.toString(), new UpdateChoiceCallback(this, otherApp, updatePackage, updateUrl));
    }

    /**
     * The content to download is large and the connection should save data: the player is told
     * the size before the download goes on (at once when the game is up, else once it is).
     */
    public void promptLargeDownload(long downloadSize) {
        Gdx.app.postRunnable(new DownloadSizeRunnable(this, downloadSize));
    }

    /**
     * Tells the player how much content is to download; the download goes on once the dialog is
     * closed.
     */
    public void reportDownloadSize(long downloadSize) {
        showDialog(UiResources.DOWNLOAD_TITLE.toString(), UiResources.DOWNLOAD_DESCRIPTION.format(SupportUtils.formatFileSize(downloadSize)),
                "downloadSize", UiResources.OK.toString(), new DownloadContinueCallback(this));
    }

    /**
     * Goes on with the content download that waited for the player.
     */
    private static final class DownloadContinueCallback implements IntCallback {
        private final GameClient game;

        DownloadContinueCallback(GameClient game) {
            this.game = game;
        }

        @Override
        public void accept(int result) {
            if (this.game.updater != null) {
                this.game.updater.continueDownloads();
            }
        }
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Marks the start-up as finished, and shows the account list that waited for it. */
    public void setBooted() {
        this.booted = true;
        if (this.pendingUserInfos != null) {
            new ExistingUserInfosHandler(this).onReceive(null, this.pendingUserInfos);
            this.pendingUserInfos = null;
        }
    }

    /**
     * Shows the dialog that waited in sessionData while the game was loading.
     */
    public void showPendingDialog() {
        final SessionData pending = this.sessionData;
        this.sessionData = null;
        switch (SwitchMaps.eventOrder[pending.version - 1]) {
            case 3:
                showUpdateDialog((String) pending.attributes.get("message"), (String) pending.attributes.get("updateURL"),
                        (String) pending.attributes.get("updatePackage"));
                break;
            case 4:
                reportDownloadSize((Long) pending.attributes.get("DownloadSize"));
                break;
        }
    }

    /**
     * @return whether the start-up finished: the loading screen launched the game and its screens.
     */
    public boolean isBooted() {
        return this.booted;
    }

    public void setSwitchingUser(boolean switchingUser) {
        this.switchingUser = switchingUser;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    public void setTemporaryAccount(boolean temporaryAccount) {
        this.temporaryAccount = temporaryAccount;
    }

    public void setFactionBadgeVisible(boolean factionBadgeVisible) {
        this.factionBadgeVisible = factionBadgeVisible;
    }

    /**
     * @return whether the factions badge shows: the faction screen sets it while rewards or
     * unknown tiers wait there.
     */
    public boolean isFactionBadgeVisible() {
        return this.factionBadgeVisible;
    }

    public void setRewardsAvailable(boolean rewardsAvailable) {
        this.rewardsAvailable = rewardsAvailable;
    }

    public void setMissingAdditionalContent(boolean missingAdditionalContent) {
        this.missingAdditionalContent = missingAdditionalContent;
    }

    /**
     * @return the notification type name the launcher was opened with (a tapped notification's
     * type extra), or null.
     */
    public String getPendingNotification() {
        return this.pendingNotification;
    }

    public void setPendingNotification(String pendingNotification) {
        this.pendingNotification = pendingNotification;
    }

    public void setGuildScreenActive(boolean guildScreenActive) {
        this.guildScreenActive = guildScreenActive;
    }

    /**
     * @return whether the guild screen is marked active.
     */
    public boolean isGuildScreenActive() {
        return this.guildScreenActive;
    }

    /** The name of the screen last shown, as the screen manager reports it; the analytics track it. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
        this.analytics.trackScreen(screenName);
    }

    /** The install referrer the install receiver stored, handed on at start. */
    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    /** @return the install referrer the install receiver handed on, or null while none came. */
    public String getReferralData() {
        return this.installReferrer;
    }

    /**
     * Shows a short message over the middle of the stage; it floats up and fades by itself.
     */
    public static void showMessage(String text) {
        final Stage stage = getInstance().getStage();
        UiIconPaths.showFloatingText(text, new Vector2(stage.getWidth() / 2f, stage.getHeight() / 2f), stage.getWidth() * 0.8f);
    }

    /**
     * Shows a message dialog with one button.
     *
     * @param name the name of the dialog actor
     * @param callback told of the choice, or null
     */
    public ChoiceDialog showDialog(String title, String message, String name, String button, IntCallback callback) {
        final ChoiceDialog dialog = new ChoiceDialog(message);
        dialog.setTitle(title);
        dialog.setName(name);
        dialog.setFirstText(button);
        dialog.setSecondEnabled(false);
        dialog.setCallback(callback);
        dialog.show();
        return dialog;
    }

    /**
     * @return the content index URL the last server change named, else that of the configured server environment.
     */
    public String getActiveEnvironment() {
        return this.contentLocation != null ? this.contentLocation : GameConfig.environment.getContentUrl();
    }

    /**
     * @return whether a boot download from this content environment was marked as started and
     * never cleared: the content it left is incomplete.
     */
    public boolean isContentBroken(String environment) {
        return Gdx.app.getPreferences("voxelgoPrefs").getBoolean("contentBroken_" + environment, false);
    }

    /**
     * Marks the content from this environment as incomplete; it stays marked across launches.
     */
    public void markContentBroken(String environment) {
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.putBoolean("contentBroken_" + environment, true);
        prefs.flush();
    }

    /**
     * Waits, on the connecting thread, until the platform has gathered the device facts that the
     * client info carries (device and advertising IDs). After {@link #DEVICE_INFO_WAIT_MILLIS} the
     * client info goes out with what there is.
     */
    public void ensureReady() {
        final long until = System.currentTimeMillis() + DEVICE_INFO_WAIT_MILLIS;
        while (!this.deviceInfo.isInitialized() && System.currentTimeMillis() < until) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * @return the index of the language the client runs in, among the languages the game knows.
     */
    public int getLocaleIndex() {
        return LocaleFlags.currentLanguage().ordinal();
    }

    /**
     * Shows the server status text that was fetched when the game server could not be reached, in
     * the place of the connect error.
     */
    public void showServerStatus(String text) {
        showDialog(UiResources.CONNECT_ERROR_TITLE.toString(), text, "serverStatus", UiResources.CONNECT_ERROR_BUTTON.toString(), null);
    }

    /**
     * Forgets the signed-in player and what the server sent for them, as after a disconnect.
     */
    public void clearSession() {
        this.player = null;
        this.guild = null;
        this.trackerStore = null;
        this.guildWarInfo = null;
        this.warState = null;
        this.currentMatch = null;
        this.ownTeam = null;
        this.bannerProgress = null;
        this.currentExpedition = null;
        this.dungeons.clear();
        this.royalTournamentInfo = null;
        this.tournamentResults.clear();
        this.heroesForHire = null;
        this.tierWars.clear();
        this.pendingUserInfos = null;
        this.lastMessages.clear();
        this.sessionToken = null;
        this.connected = false;
        this.infoCache.clear();
        this.refreshPending = false;
        if (this.heartbeat != null) {
            this.heartbeat.cancel();
            this.heartbeat = null;
        }
    }

    public ClientConfig getConfig() {
        return this.config;
    }

    /**
     * @return the distance field shader of plain text.
     */
    public DistanceFieldShader getDefaultShader() {
        if (this.defaultShader == null) {
            this.defaultShader = UiShaders.createDistanceFieldShader(false);
        }
        return this.defaultShader;
    }

    /**
     * @return the distance field shader of text with a drop shadow.
     */
    public DistanceFieldShader getSecondaryShader() {
        if (this.secondaryShader == null) {
            this.secondaryShader = UiShaders.createDistanceFieldShader(true);
        }
        return this.secondaryShader;
    }

    /**
     * @return the shader of the UI stage's batch, whose render type (desaturated and so on) images
     * set around their own drawing.
     */
    public EffectShaderProgram getEffectShader() {
        if (this.effectShader == null) {
            this.effectShader = UiShaders.createEffectShader();
        }
        return this.effectShader;
    }

    /**
     * @return the speed of the world behind the UI; the background and foreground stages run at it.
     */
    public TimeScaler getTimeScaler() {
        return this.timeScaler;
    }

    public TutorialTracker getTutorialManager() {
        return this.tutorialTracker;
    }

    /**
     * @return whether the signed-in player is still in the intro tutorial.
     */
    public boolean isTutorialActive() {
        return this.player != null && !com.prirevik.voxelgo.game.tutorial.TutorialManager.isComplete(this.player);
    }

    /**
     * @return the window open over the combat (the top popup), or null while none is.
     */
    public BaseModalWindow getCombatOverlay() {
        final java.util.List<BaseModalWindow> popups = this.screenManager.getPopups();
        return popups.isEmpty() ? null : popups.get(popups.size() - 1);
    }

    /**
     * @return the skin of the current screen, or null before a screen is current.
     */
    public AtlasSkin getSkin() {
        return this.currentScreen == null ? null : this.currentScreen.getSkin();
    }

    public LootValues getLootValues() {
        return this.lootValues;
    }

    public ContentState getContentState() {
        return this.contentState;
    }

    /**
     * @return whether the additional content (the worlds past the bundled ones) failed to load.
     */
    public boolean isMissingAdditionalContent() {
        return this.missingAdditionalContent;
    }

    /**
     * @return the effect playing over the whole screen (the screen fade while it runs), else the
     * one set, or null.
     */
    public ScreenEffect getScreenEffect() {
        if (this.screenTransition != null && this.screenTransition.isRunning()) {
            return this.screenTransition;
        }
        return this.screenEffect;
    }

    public void setScreenEffect(ScreenEffect screenEffect) {
        this.screenEffect = screenEffect;
    }

    public ScreenTransition getScreenTransition() {
        return this.screenTransition;
    }

    /**
     * The server's boot data came: the session is up, and messages to the server flow again.
     */
    public void connect() {
        this.connected = true;
        setErrorState(this, false);
    }

    /**
     * @return whether the server's boot data came in this session.
     */
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Goes on loading the assets that the screen queued; the loading screen calls it each frame
     * while the screen is loading.
     */
    public void loadScreen(BaseScreen screen) {
        this.assetManager.update();
    }

    /**
     * @return the detail the UI draws at: 1 on medium density screens, 2 on high and 3 on extra
     * high density ones.
     */
    public int getDetailLevel() {
        return getDensity(false).ordinal() + 1;
    }

    /**
     * Pops the screens down to the main menu.
     *
     * @param tab unused by the main menu, which has one view
     * @param refresh whether the main menu is redrawn from the current state
     */
    public void returnToMainScreen(int tab, boolean refresh) {
        this.screenManager.popToScreen(MainMenuScreen.class);
        if (refresh) {
            refreshView();
        }
    }

    /**
     * The data that purchases wait on may all be in: once the player and the store's products
     * came (or when forced), the screens stop waiting.
     */
    public void checkIfDone(boolean force) {
        if (force || (this.player != null && this.iapProducts != null)) {
            setLoading(false);
        }
    }

    /**
     * The friends changed: the screens that show them are redrawn.
     */
    public void saveSocial() {
        refreshView();
    }

    /**
     * Reports the completed quest to the analytics.
     */
    public void recordCompletion(int questId) {
        this.analytics.eventOccurred("quest_complete_" + questId);
    }

    /**
     * Reports a chest purchase to the analytics.
     */
    public void onChestPurchase() {
        this.analytics.eventOccurred("chest_purchase");
    }

    /**
     * The server gave war boxes (a debug command): the guild war info, which lists them, is asked
     * for again.
     */
    public void giveWarBoxes() {
        this.network.send(new RequestGuildWarInfo());
    }

    /**
     * The guild's crypt ended (a debug command): its progress is forgotten and the screens redrawn.
     */
    public void endCrypt() {
        this.bannerProgress = null;
        refreshView();
    }

    /**
     * @return the content index to try when the active one fails: that of the environment the
     * client was configured with.
     */
    public static String getBackupIndexUrl() {
        return GameConfig.defaultEnvironment.getContentUrl();
    }

    /**
     * @return the store this client buys through: Google Play on Android, the App Store on iOS,
     * another elsewhere.
     */
    public static StorePlatform getWalletCurrency() {
        switch (Gdx.app.getType()) {
            case Android:
                return StorePlatform.GOOGLE;
            case iOS:
                return StorePlatform.IOS;
            default:
                return StorePlatform.OTHER;
        }
    }

    /**
     * @return the faction event's ranking settings for the player's guild.
     */
    public EventConfig getEventConfig() {
        return new EventConfig(this.guild == null ? 0 : this.guild.getMemberCount());
    }

    public MerchantInfo getMerchantInfo() {
        return this.merchantInfo;
    }

    /**
     * @return the effects that play over the whole screen, which a new round clears.
     */
    public EffectManager getEffectManager() {
        return this.effectManager;
    }

    public LocalChanges getLocalChanges() {
        return this.localChanges;
    }

    /**
     * Empties the caches built from the data tables (file versions, item sources, campaign drop
     * levels), so the next lookups build them again from the tables.
     */
    public void flushCache() {
        com.prirevik.voxelgo.game.data.StatsLoader.clearCache();
        com.prirevik.voxelgo.game.data.item.ItemSources.clearCache();
        com.prirevik.voxelgo.game.data.campaign.CampaignStats.clearItemSourceCache();
        com.prirevik.voxelgo.game.data.campaign.CampaignLevelIndex.clearCache();
    }

    /**
     * @return the infos of players that the server sent, by user id; the user info handler puts
     * each one that comes.
     */
    public Map<Long, UserInfoResponse> getInfoCache() {
        return this.infoCache;
    }

    public BattleSession getBattleSession() {
        return this.battleSession;
    }

    /**
     * Makes sure the data tables can load before lookups read them: without a game that set the
     * stats source (a tool, a widget built early), the files' source is set here.
     */
    public static void prepare() {
        if (com.prirevik.voxelgo.game.data.StatsManager.getSource() == null) {
            com.prirevik.voxelgo.game.data.StatsManager.setSource(new com.prirevik.voxelgo.game.data.FileStatsSource());
        }
    }

    /**
     * @return the game's name for itself in the client info, as its packages name it.
     */
    public static String getGameId() {
        return GAME_ID;
    }

    /*---------------------------------------------------------------------
     |                           Shared helpers
     ---------------------------------------------------------------------*/

    /**
     * @return the running game, as the hub holds it.
     */
    public static GameClient getInstance() {
        return SupportUtils.game;
    }

    /**
     * @param archive whether for the archives rather than single files; both follow the screen.
     * @return the density of the assets to fetch for this screen.
     */
    public static ScreenDensity getDensity(boolean archive) {
        return UiIconPaths.getDensityBucket();
    }

    /**
     * @param archive whether for the audio archives (the update's second index) rather than the
     *                textures.
     * @return PVRTC on iOS and ETC elsewhere; for audio MP3 on iOS and OGG elsewhere.
     */
    public static AssetCompression getCompression(boolean archive) {
        return Gdx.app.getType() == Application.ApplicationType.iOS ? (archive ? AssetCompression.MP3 : AssetCompression.PVRTC) : (archive ? AssetCompression.OGG : AssetCompression.ETC);
    }

    /**
     * @return the value's text, or an empty text for null (the message codec writes no null text).
     */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * The client's own settings that the screens check names and language choices against.
     */
    public static final class ClientConfig {
        /** The codes of the languages the client offers and accepts names in (Language.getText()). */
        public final Set<String> supportedLanguages = new HashSet<String>();

        /**
         * Starts with every language the client knows.
         */
        public ClientConfig() {
            for (Language language : Language.getValues()) {
                this.supportedLanguages.add(language.getText());
            }
        }
    }

    /**
     * The speed the game world runs at: 1 for normal, below 1 for slow motion. A change eases
     * linearly to the new scale over the given time, as the game advances it each frame.
     */
    public static final class TimeScaler {
        private float timeScale = 1f;
        private float startScale = 1f;
        private float targetScale = 1f;
        private float duration;
        private float elapsed;

        public float getTimeScale() {
            return this.timeScale;
        }

        /**
         * Eases from the current scale to the target over the duration in seconds; 0 sets it at once.
         */
        public void setTimeScale(float target, float duration) {
            this.startScale = this.timeScale;
            this.targetScale = target;
            this.duration = duration;
            this.elapsed = 0f;
            if (duration <= 0f) {
                this.timeScale = target;
            }
        }

        /**
         * Advances the easing by the frame's real time, in seconds.
         */
        public void update(float delta) {
            if (this.timeScale == this.targetScale) {
                return;
            }
            this.elapsed += delta;
            if (this.elapsed >= this.duration) {
                this.timeScale = this.targetScale;
            } else {
                this.timeScale = this.startScale + (this.targetScale - this.startScale) * (this.elapsed / this.duration);
            }
        }
    }

    /**
     * What the tutorial's pointers have shown: the arrows report when they become visible.
     */
    public static final class TutorialTracker {
        /** Server time the first arrow of the session became visible, or 0 before any did. */
        private long firstArrowTime;
        /** How many frames an arrow was visible in. */
        private int arrowFrames;

        /**
         * An arrow pointing at a tutorial target is visible this frame.
         */
        public void onArrowVisible() {
            if (this.firstArrowTime == 0L) {
                this.firstArrowTime = TimeUtil.serverNow();
            }
            this.arrowFrames++;
        }

        public long getFirstArrowTime() {
            return this.firstArrowTime;
        }

        public int getArrowFrames() {
            return this.arrowFrames;
        }
    }

    /**
     * The worth of loot items, by which lists of them are ranked: the scrip value the item table
     * gives each.
     */
    public static final class LootValues {
        public int getValue(LootItemKind item) {
            return ItemStats.getScripValue(item);
        }
    }

    /**
     * The state of the downloaded content: whether the additional content (the worlds beyond the
     * bundled ones) is there, and the marks that downloads leave in the preferences.
     */
    public static final class ContentState {
        private final GameClient game;

        ContentState(GameClient game) {
            this.game = game;
        }

        /**
         * @return whether the additional content is in place, so that every item can show its own art.
         */
        public boolean isEnabled() {
            return !this.game.isMissingAdditionalContent();
        }

        /**
         * Forgets what earlier downloads left: the active environment's broken-content mark and the
         * missing-content flag, in the preferences and in the game.
         */
        public void reset() {
            Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
            prefs.remove("contentBroken_" + this.game.getActiveEnvironment());
            prefs.remove("missingAdditionalWorld");
            prefs.flush();
            this.game.setMissingAdditionalContent(false);
        }
    }

    /**
     * The fade between two screens: a black cover over the whole stage fades in, then out again as
     * the next screen shows. A modal window that opens meanwhile stops it.
     */
    public static final class ScreenTransition implements ScreenEffect {
        /** Seconds the cover takes to fade in, and again to fade out. */
        private static final float FADE_SECONDS = 0.5f;

        private final Stage stage;
        private Texture texture;
        private Image cover;

        ScreenTransition(Stage stage) {
            this.stage = stage;
        }

        /**
         * Covers the stage and fades the cover in and out; a running fade starts over.
         */
        public void start() {
            stop();
            if (this.texture == null) {
                Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
                pixmap.setColor(Color.WHITE);
                pixmap.fill();
                this.texture = new Texture(pixmap);
                pixmap.dispose();
            }
            this.cover = new Image(this.texture);
            this.cover.setColor(0f, 0f, 0f, 0f);
            this.cover.setTouchable(Touchable.disabled);
            this.cover.setBounds(0f, 0f, this.stage.getWidth(), this.stage.getHeight());
            this.cover.addAction(Actions.sequence(Actions.alpha(1f, FADE_SECONDS), Actions.alpha(0f, FADE_SECONDS), Actions.removeActor()));
            this.stage.addActor(this.cover);
        }

        /**
         * @return whether the cover is on the stage.
         */
        public boolean isRunning() {
            return this.cover != null && this.cover.hasParent();
        }

        @Override
        public void stop() {
            if (this.cover != null) {
                this.cover.remove();
                this.cover = null;
            }
        }

        public void dispose() {
            stop();
            if (this.texture != null) {
                this.texture.dispose();
                this.texture = null;
            }
        }
    }

    /**
     * The UI's shaders, built from the sources here since the content ships none: libGDX's own
     * SpriteBatch vertex shader, its distance field font shader with the smoothing window that
     * DistanceFieldShader sets (u_lower, u_upper), and its batch shader with the render types of
     * EffectShaderProgram (u_renderType: normal, desaturated, brightened).
     */
    static final class UiShaders {
        private static final String VERTEX = "attribute vec4 a_position;\n"
                + "attribute vec4 a_color;\n"
                + "attribute vec2 a_texCoord0;\n"
                + "uniform mat4 u_projTrans;\n"
                + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n"
                + "void main() {\n"
                + "   v_color = a_color;\n"
                + "   v_color.a = v_color.a * (255.0/254.0);\n"
                + "   v_texCoords = a_texCoord0;\n"
                + "   gl_Position = u_projTrans * a_position;\n"
                + "}\n";

        private static final String HEADER = "#ifdef GL_ES\n"
                + "precision mediump float;\n"
                + "#endif\n"
                + "uniform sampler2D u_texture;\n"
                + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n";

        private static final String DISTANCE_FIELD = HEADER
                + "uniform float u_lower;\n"
                + "uniform float u_upper;\n"
                + "void main() {\n"
                + "   float alpha = smoothstep(u_lower, u_upper, texture2D(u_texture, v_texCoords).a);\n"
                + "   gl_FragColor = vec4(v_color.rgb, alpha * v_color.a);\n"
                + "}\n";

        /** The same text over a half-transparent black copy of itself, a little down and right. */
        private static final String DISTANCE_FIELD_SHADOWED = HEADER
                + "uniform float u_lower;\n"
                + "uniform float u_upper;\n"
                + "const vec2 shadowOffset = vec2(0.002, -0.002);\n"
                + "void main() {\n"
                + "   float alpha = smoothstep(u_lower, u_upper, texture2D(u_texture, v_texCoords).a);\n"
                + "   float shadow = 0.5 * smoothstep(u_lower, u_upper, texture2D(u_texture, v_texCoords + shadowOffset).a);\n"
                + "   vec4 color = mix(vec4(0.0, 0.0, 0.0, shadow), vec4(v_color.rgb, 1.0), alpha);\n"
                + "   gl_FragColor = vec4(color.rgb, color.a * v_color.a);\n"
                + "}\n";

        private static final String EFFECT = HEADER
                + "uniform float u_renderType;\n"
                + "void main() {\n"
                + "   vec4 color = v_color * texture2D(u_texture, v_texCoords);\n"
                + "   if (u_renderType > 1.5) {\n"
                + "      color.rgb = min(color.rgb * 1.5, vec3(1.0));\n"
                + "   } else if (u_renderType > 0.5) {\n"
                + "      color.rgb = vec3(dot(color.rgb, vec3(0.299, 0.587, 0.114)));\n"
                + "   }\n"
                + "   gl_FragColor = color;\n"
                + "}\n";

        private UiShaders() {
        }

        static DistanceFieldShader createDistanceFieldShader(boolean shadowed) {
            return new DistanceFieldShader(source("distancefield.vert", VERTEX),
                    source(shadowed ? "distancefield_shadow.frag" : "distancefield.frag", shadowed ? DISTANCE_FIELD_SHADOWED : DISTANCE_FIELD));
        }

        static EffectShaderProgram createEffectShader() {
            EffectShaderProgram shader = new EffectShaderProgram(VERTEX, EFFECT, false);
            if (!shader.isCompiled()) {
                throw new RuntimeException("Shader compilation failed:\n" + shader.getLog());
            }
            return shader;
        }

        /**
         * @return a file handle that reads the given text, for the shader constructors that take files.
         */
        private static FileHandle source(String name, final String text) {
            return new FileHandle(name) {
                @Override
                public InputStream read() {
                    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
                }
            };
        }
    }

    /**
     * The faction event's ranking of the guild's members: how many of the best it shows.
     */
    public static final class EventConfig {
        /** The guild members the ranking lists, best first: all of them. */
        public final int topPlayerCount;

        EventConfig(int topPlayerCount) {
            this.topPlayerCount = topPlayerCount;
        }
    }

    /**
     * The status line of a merchant, as the merchant screen shows it: the time left while paid
     * access runs, else when the stock was last refreshed.
     */
    public static final class MerchantInfo {
        private final GameClient game;

        MerchantInfo(GameClient game) {
            this.game = game;
        }

        public String getStatusText(MerchantType type) {
            final PlayerData player = this.game.getUser();
            final long now = TimeUtil.serverNow();
            if (MerchantManager.isPaidMerchant(type) && player.getMerchantExpiration(type) > now) {
                return UiResources.MERCHANT_EXPIRES_IN + " " + DisplayStringUtil.durationText(player.getMerchantExpiration(type) - now);
            }
            final long lastRefresh = player.getMerchantRefresh(type);
            final CharSequence refreshed = TimeUtil.sameDayForPlayer(player, now, lastRefresh) ? UiResources.REFRESHED_TODAY : UiResources.REFRESHED_EARLIER;
            return refreshed + " " + TimeUtil.getClientTimeString(player, lastRefresh);
        }
    }

    /**
     * Changes to the player made on the client ahead of the server's answer, so the screens show
     * them at once.
     */
    public static final class LocalChanges {
        private final GameClient game;

        LocalChanges(GameClient game) {
            this.game = game;
        }

        /**
         * Takes the cost's amount of its resource from the player.
         */
        public void apply(RewardDrop cost) {
            final PlayerData player = this.game.getUser();
            player.setResource(cost.resourceType, player.getResource(cost.resourceType) - cost.quantity);
        }
    }

    /**
     * The effects that play over the whole screen: the screen fade and the effect set.
     */
    public static final class EffectManager {
        private final GameClient game;

        EffectManager(GameClient game) {
            this.game = game;
        }

        /**
         * Stops the effect playing over the screen and forgets the one set.
         */
        public void clear() {
            final ScreenEffect effect = this.game.getScreenEffect();
            if (effect != null) {
                effect.stop();
            }
            this.game.setScreenEffect(null);
        }
    }

    /**
     * The battle a team was chosen for: the answers to earlier battle starts are forgotten, so the
     * screens wait for the answer to this one.
     */
    public static final class BattleSession {
        private final GameClient game;

        BattleSession(GameClient game) {
            this.game = game;
        }

        public void reset() {
            this.game.clearMessageState(StartBattleArenaResponseMessage.class);
            this.game.clearMessageState(StartCryptAttackResponse.class);
            this.game.clearMessageState(StartWarAttackResponse.class);
        }
    }
}
