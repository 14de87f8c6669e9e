/*
 * Drives the home screen: a horizontally scrolling island map sits over a background that scrolls
 * at half its rate, with a resource sidebar and status bar unless the tutorial hides the HUD. Boot
 * data, taken at prepare time or from the network, marks the screen ready and requests extended
 * guild info, plus a crypt when eligible; the guild reply is kept and passed to the status bar
 * through refreshLayout. The first show under the intro act routes pending notifications, may open
 * a special event panel chosen by daily login count, and reconciles time zones. Render centres the
 * map once layout settles, keeps the background in step, and rechecks the daily gift button every
 * ten minutes once the tutorial is complete.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Sort;
import com.prirevik.net.client.Message;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.TimeZoneDialog;
import com.prirevik.voxelgo.go_ui.resources.ResultListener;
import com.prirevik.voxelgo.go_ui.widgets.DailyGiftWidget;
import com.prirevik.voxelgo.go_ui.widgets.EnvironmentType;
import com.prirevik.voxelgo.go_ui.widgets.HomeSceneView;
import com.prirevik.voxelgo.go_ui.widgets.LoadState;
import com.prirevik.voxelgo.go_ui.widgets.MapHudGroup;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBarPanel;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.NotificationScheduler;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public class MainMenuScreen extends BaseScreen implements ResultListener {

    /**
     * 600 seconds, or 600,000 ms; used both as the render recheck period and as the window in
     * updateGiftButton.
     */
    private static final long REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10l * 60l);

    /**
     * Null whenever no gift widget is on screen; updateGiftButton replaces it on each call.
     */
    private DailyGiftWidget popupButton;
    private HomeSceneView islandMap;

    private ScrollPane mainScroll;
    private ScrollPane backgroundScroll;
    /**
     * Reset by every buildUi so the centring scroll runs again after a rebuild; tutorial scrolling
     * also waits for it.
     */
    private boolean initialScrollDone;

    private ResourceBarPanel sidebar;
    private MapHudGroup statusBar;

    /**
     * Moves one step per update2 call, from NOT_STARTED to LOADING, then to READY once the asset
     * manager has finished.
     */
    private int introState = LoadState.NOT_STARTED;
    /**
     * The HIDE_HUD state at the last build; refreshHud rebuilds only when the live state differs
     * from it.
     */
    private boolean simplifiedLayout = false;
    
    /**
     * True until the end of the first show(), selecting intro-only work and the gift slide-in
     * timing.
     */
    private boolean firstShow = true;
    /**
     * Null until an ExtendedGuildInfo arrives; handed to the status bar and to EventsPanel.
     */
    private ExtendedGuildInfo lastResponse;

    public MainMenuScreen() {
        super("MainMenu");
    }

    @Override
    public final void prepare() {
        super.prepare();
        // Set before handleInput, because a stored BootData moves the state to READY at once and a
        // later assignment would undo that.
        this.screenState = ScreenState.WAITING_FOR_BOOT;
        // The BootData may have come while the loading screen waited for the player: taken now.
        BootData boot = SupportUtils.game.getLastMessage(BootData.class);
        if (boot != null) {
            handleInput(boot);
        }
    }

    @Override
    public final void buildUi() {
        // buildUi can run again from refreshHud, so the old actors are dropped first.
        this.mainStack.clear();

        this.simplifiedLayout = TutorialManager.isActive(ActionType.HIDE_HUD);

        Table mainTable = new Table();
        // Zero when the HUD is hidden; otherwise 45 dp plus the bottom safe inset. The map gets
        // the screen height minus this bar and the top padding: a 1000 px screen with a 100 px bar
        // and 80 px padding gives 820 px.
        float bottomBarHeight = this.simplifiedLayout ? 0.0f : UiIconPaths.scaleDp(45.0f) + UiIconPaths.getBottomSafeInset();
        float topPadding = UiIconPaths.scaleDp(40.0f);
        this.islandMap = new HomeSceneView(skin, this, Gdx.graphics.getHeight()-bottomBarHeight-topPadding, EnvironmentType.ISLANDS);
        mainTable.add(this.islandMap).expand().fill().padBottom(bottomBarHeight).padTop(topPadding);

        Stack backgroundTable = new Stack();
        Color startColor = new Color(-1477771265);
        Color endColor = new Color(8187647);
        HorizontalGradientImage backgroundImage = new HorizontalGradientImage(startColor, endColor);
        // A Stack draws its children in insertion order, so the solid square sits beneath the
        // gradient.
        backgroundTable.add(WidgetFactory.whiteSquare(this.skin, new Color(1475280895)));
        backgroundTable.add(backgroundImage);

        this.mainScroll = new ScrollPane(mainTable);
        this.mainScroll.setOverscroll(false, false);
        // Horizontal scrolling only, and with overscroll off the view stops hard at both edges.
        this.mainScroll.setScrollingDisabled(false, true);

        this.backgroundScroll = new ScrollPane(backgroundTable);
        this.backgroundScroll.setOverscroll(false, false);
        this.backgroundScroll.setScrollingDisabled(false, true);

        // Both bars are built even in the simplified layout, so the getters and refreshHud always
        // have non-null objects.
        this.sidebar = new ResourceBarPanel(this.skin);
        this.statusBar = new MapHudGroup(this.skin);

        // Background first so it draws beneath the map; the bars are added last to draw on top.
        this.mainStack.clearChildren();
        this.mainStack.add(this.backgroundScroll);
        this.mainStack.add(this.mainScroll);
        if (!this.simplifiedLayout) {
            this.mainStack.add(this.sidebar);
            this.mainStack.add(this.statusBar);
        }

        this.initialScrollDone = false;

        // Ensure the external items atlas is loaded
        UiIconPaths.ensureUiLoadedQuiet("ui/external_items.atlas");
    }
    
    @Override
    public final void update2(float delta) {
        super.update2(delta);
        if (this.introState == LoadState.NOT_STARTED) {
            this.introState = LoadState.LOADING;
        } else if (this.introState == LoadState.LOADING && this.assetManager.isFinished()) {
            this.introState = LoadState.READY;
        }
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);

        // Waits for the first completed layout so the map's preferred width is valid. The x target
        // centres the map: a 3000 px map on a 1000 px screen scrolls to 1000, showing 1000 to
        // 2000. updateVisualScroll jumps there without the smooth animation.
        if (!this.mainScroll.needsLayout() && !this.initialScrollDone) {
            this.initialScrollDone = true;
            this.mainScroll.scrollTo((this.islandMap.getPrefWidth() - Gdx.graphics.getWidth()) / 2.0f, 0.0f, Gdx.graphics.getWidth(), 0.0f);
            this.mainScroll.updateVisualScroll();
        }

        // Both panes need a positive scroll range before their percentages can be matched.
        if (this.mainScroll.getScrollWidth() > 0.0f && this.backgroundScroll.getScrollWidth() > 0.0f) {
            syncBackgroundScroll();
        }

        // Rechecks the gift only after ten minutes of server time and only for players who
        // finished the tutorial; the timestamp is reset first.
        if (TimeUtil.serverNow() >= this.gameContext.lastCheckTime + REFRESH_INTERVAL_MILLIS && TutorialManager.isComplete((Player) SupportUtils.game.getUser())) {
            this.gameContext.lastCheckTime = TimeUtil.serverNow();
            updateGiftButton();
        }
    }

    @Override
    protected final void onEvent(TutorialTarget event) {
        scrollToTutorialActor(event, false);
    }

    /**
     * While the screen is not READY or the first centring has not run, the call reposts itself to
     * retry on a later frame, so a tutorial event is never lost. Only visible actors inside the
     * island map cause a scroll, centred on the actor; the pooled vector is freed after use. With
     * disposing set, the visual scroll is not snapped.
     */
    private void scrollToTutorialActor(TutorialTarget event, boolean disposing) {
        if (this.screenState == ScreenState.READY && this.initialScrollDone) {
            Actor tutActor = this.uiManager.findTutorialActor(event.name());
            if (tutActor != null && tutActor.isVisible()) {
                if (tutActor.isDescendantOf(this.islandMap)) {
                    Vector2 tutPos = tutActor.localToAscendantCoordinates(this.islandMap, GdxPools.obtainVector2());
                    this.mainScroll.scrollTo(tutPos.x, tutPos.y, tutActor.getWidth(), tutActor.getHeight(), true, true);
                    if (!disposing) {
                        this.mainScroll.updateVisualScroll();
                    }
                    GdxPools.freeVector2(tutPos);
                    syncBackgroundScroll();
                    return;
                }
                return;
            }
            return;
        }
        Gdx.app.postRunnable(new Runnable() {
            public final void run() {
                scrollToTutorialActor(event, false);
            }
        });
    }
    
    /** Keeps the background scrolling at half the speed of the main scroll pane. */
    private void syncBackgroundScroll() {
        // For example, a main pane at 80% puts the background at 40%.
        this.backgroundScroll.setScrollPercentX(this.mainScroll.getScrollPercentX() * 0.5f);
        this.backgroundScroll.updateVisualScroll();
    }

    @Override
    public final void refreshLayout() {
        // The root is resized first, so the island map lays out at the new screen size.
        super.refreshLayout();
        this.islandMap.layout();
        // Passes the latest guild reply, which is still null if none has arrived.
        this.statusBar.setSession(this.lastResponse);
    }
    
    @Override
    public final boolean handleInput(Message message) {
        if (message instanceof BootData) {
            // Any BootData marks the screen ready and always sends the guild info request,
            // whatever the guild id.
            SupportUtils.game.connect();
            this.screenState = ScreenState.READY;

            RequestExtendedGuildInfo req = new RequestExtendedGuildInfo();
            req.guildId = SupportUtils.game.getUser().getGuildId();
            SupportUtils.game.getNetwork().send(req);
            
            // A crypt is requested only when the player is in a guild and the account profile
            // carries a positive crypt id.
            if (SupportUtils.game.getUser().getGuildId() > 0 && SupportUtils.game.getUser().getUserExtra().cryptId > 0) {
                GetCrypt getCrypt = new GetCrypt();
                SupportUtils.game.getNetwork().send(getCrypt);
            }
            return true;
        } else if (!(message instanceof ExtendedGuildInfo)) {
            return false;
        } else {
            // The reply is stored before refreshLayout, which reads it.
            this.lastResponse = (ExtendedGuildInfo) message;
            refreshLayout();
            return true;
        }
    }

    @Override
    public final boolean consumeBackKey() {
        // If the base screen consumed the key, this returns true and no quit prompt is shown;
        // otherwise the quit prompt is shown.
        if (super.consumeBackKey()) {
            return true;
        }
        showQuitPrompt();
        return true;
    }
    
    @Override
    public void show() {
        super.show();
        // Location states are refreshed on every show, not just the first.
        this.islandMap.updateLocationStates();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
        
        if (TutorialManager.isActActive(TutorialType.INTRO)) {
            if (!firstShow) {
                // On shows after the first under the intro act, only push notification
                // registration runs.
                SupportUtils.game.getPlatform().registerForPushNotifications();
            } else {
                final String navigationUrl = NotificationScheduler.getDestinationUri(this.gameContext.getPendingNotification());
                if (navigationUrl != null) {
                    // Navigation is posted so it runs after this show() has finished.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public final void run() {
                            UiNavHelper.navigateToUrl(navigationUrl, "notif");
                        }
                    });
                }
                // One less than the daily login count, floored at zero: a count of 3 picks the
                // third event by rank, and a count of 0 picks the first.
                int index = Math.max(0, SupportUtils.game.getUser().getStringCounter("dailyLoginCount") - 1);
                Array<SpecialEvent<EventType>> specialEvents = new Array();
                for (SpecialEvent<EventType> eventOption : EventSchedules.getEventCache().getEvents()) {
                    if (EventSchedules.isEligible(SupportUtils.game.getUser(), eventOption, TimeUtil.serverNow())) {
                        specialEvents.add(eventOption);
                    }
                }

                // Sorted by rank before indexing; when fewer eligible events exist than the index
                // needs, eventID stays 0 and no panel opens.
                Sort.instance().sort(specialEvents, UnitSortOrders.byEventRank);
                long eventID = 0;
                if (specialEvents.size > index) {
                    eventID = ((SpecialEvent) specialEvents.get(index)).getId();
                }
                if (eventID > 0) {
                    EventsPanel panel = new EventsPanel(eventID, null, this.lastResponse);
                    panel.show();
                }

                long playerTimeZone = SupportUtils.game.getUser().getTimeZoneOffset();
                long clientTimeZone = SupportUtils.game.getPlatform().getTimeZoneOffset();
                if (playerTimeZone != clientTimeZone) {
                    // The later of the two change timestamps plus 30 days, which is 2,592,000,000
                    // ms.
                    long dateToUpdate = TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS) + Math.max(SupportUtils.game.getUser().getTimestamp(TimestampKey.LAST_TIME_ZONE_CHANGE), SupportUtils.game.getUser().getTimestamp(TimestampKey.LAST_NON_FREE_TIME_ZONE_CHANGE));
                    String prefId = TimeUtil.timeZoneIdForOffset(clientTimeZone);
                    // With fewer than two recorded changes the client offset is sent to the server
                    // without asking; otherwise the dialog appears only once the 30 days have
                    // passed.
                    if (SupportUtils.game.getUser().getTimeZoneChangeCount() < 2) {
                        ServerRequests.updateTimezone((int) clientTimeZone, prefId);
                    } else if (TimeUtil.serverNow() > dateToUpdate) {
                        TimeZoneDialog dialog = new TimeZoneDialog();
                        dialog.show();
                    }
                }
            }
            
        }
        if (this.popupButton != null) {
            // Slides in over 1.0 on the first show and 0.2 on later ones.
            this.popupButton.slideIn(this.firstShow ? 1.0f : 0.2f, this.firstShow);
        }
        
        // Restarts the render timer so the next periodic recheck comes ten minutes after this
        // show.
        this.gameContext.lastCheckTime = TimeUtil.serverNow();
        if (TutorialManager.isComplete((Player) SupportUtils.game.getUser())) {
            updateGiftButton();
        }
        
        this.firstShow = false;
    }

    /** @return the sidebar panel */
    public final ResourceBarPanel getSidebar() {
        return this.sidebar;
    }

    /** @return the status bar */
    public final MapHudGroup getStatusBar() {
        return this.statusBar;
    }

    @Override
    public final void refreshHud() {
        
        final boolean shouldBeSimplified = TutorialManager.isActive(ActionType.HIDE_HUD);
        // Rebuilds only when the HUD-hiding state has changed since the last build.
        if (this.simplifiedLayout != shouldBeSimplified) {
            this.buildUi();
        }
        
        super.refreshHud();
        this.islandMap.updateLocationStates();
        this.sidebar.updateVisibility();
        this.statusBar.refreshVisibility();
    }

    @Override
    public final void onResult(boolean success) {
        // Runs on both success and failure.
        this.statusBar.refreshVisibility();
    }

    private void updateGiftButton() {
        // Any previous widget is removed first, so the stack never holds more than one.
        if (this.popupButton != null) {
            this.popupButton.remove();
            this.popupButton = null;
        }
        if (WelcomeWeek.canClaim(SupportUtils.game.getUser())) {
            // Created when the gift is claimable and either no shown time is recorded or it was
            // shown within the last ten minutes; each creation stamps the shown time again.
            if (this.gameContext.giftShownTime == 0 || TimeUtil.serverNow() - this.gameContext.giftShownTime <= REFRESH_INTERVAL_MILLIS) {
                this.popupButton = new DailyGiftWidget(this.skin, this.updater);
                this.gameContext.giftShownTime = TimeUtil.serverNow();
            }
        }
        if (this.popupButton != null) {
            this.mainStack.add(this.popupButton);
            // No slide-in is started here while the first show is still running.
            if (!this.firstShow) {
                this.popupButton.slideIn(0.25f, this.firstShow);
            }
        } else {
            // With no widget, the gift flags and both timestamps are zeroed, so a later claim
            // starts a new window.
            this.gameContext.giftVisible = false;
            this.gameContext.giftShownTime = 0;
            this.gameContext.lastCheckTime = 0;
        }
    }

    @Override
    public final boolean areWindowsReady() {
        // This screen always reports its windows as not ready.
        return false;
    }

    @Override
    public final boolean allowsBackground() {
        return true;
    }
}
