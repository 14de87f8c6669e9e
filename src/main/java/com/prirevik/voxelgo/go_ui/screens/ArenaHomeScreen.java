/*
 * Shows one arena type's ranking list and keeps it current from server messages. show() sends a
 * GetArenaInfo request; handleInput takes ArenaInfo or ArenaUpdate replies for this arena type,
 * stores them in data, sets platinumBonus and redraws. It also queues promotion and demotion
 * popups, which render shows on the next frame. ArenaRowAdapter, ArenaInfoListener and
 * ArenaChallengeCallback read data, platinumBonus, arenaType, arenaConfig and rowListener straight
 * from this screen. A TimeMarkState listener and a once-a-second check in render re-request data
 * or redraw when chances or promotion timers change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaDemotePopup;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromotePopup;
import com.prirevik.voxelgo.go_ui.dialogs.CostOptionPanel;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ArenaRankPanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroDetailCallback;
import com.prirevik.voxelgo.network.messages.ArenaDemotion;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotion;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ArenaHomeScreen extends HeaderScrollScreen {
    private static boolean unusedFlag;
    private RecyclerScrollPane scrollPane;
    ArenaInfo data;
    ArenaType arenaType;
    /**
     * True only for platinum tier, division 1 and rank 1; it adds the challenger rows and a header
     * row at the top of the list.
     */
    boolean platinumBonus = false;
    /**
     * Used by render to send at most one extra info request per minute.
     */
    private long lastNotifyTime = 0;
    /**
     * Used by render to run the promotion timer check at most once a second.
     */
    private long lastRenderTime = 0;
    private ArenaRankPanel arenaList;
    EventBonusManager arenaConfig;
    HeroDetailCallback rowListener;
    /**
     * The last remaining-chances count seen by refreshIfChanged. It starts at -1, so the first
     * check redraws unless the count is itself -1.
     */
    private long lastValue = -1;
    /**
     * At most one promotion popup and one demotion popup wait at a time; render shows each and
     * clears it.
     */
    private ArenaPromotePopup pendingPromotePopup = null;
    private ArenaDemotePopup pendingDemotePopup = null;
    /**
     * Set only when a full ArenaInfo arrives, so only those replies scroll the list to the
     * player's own row.
     */
    private boolean needsRefresh = false;

    public ArenaHomeScreen(ArenaType arenaType) {
        super("BattleArena-" + arenaType.name(), (arenaType == ArenaType.COLISEUM ? UiResources.coliseumTitle : UiResources.arenaTitle).toString());
        this.arenaType = arenaType;
        this.arenaConfig = EventSchedules.getPrimaryConfig();
        requireSounds("arena_promote");
        requireSounds("arena_demote");
        // Every TimeMarkState event re-checks the remaining chances, so the list redraws only when that
        // count changes.
        addManagedListener(TimeMarkState.class, new ArenaHomeRefreshListener(this));
        // One callback instance is shared by every rank row the adapter creates.
        PlayerSummary summary = ArenaRules.getConfig(arenaType);
        this.rowListener = new ArenaChallengeCallback(this, summary);
    }

    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new ArenaInfoListener(this);
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        // The adapter reads this screen's fields each time it counts, creates or binds rows.
        this.scrollPane = new RecyclerScrollPane(new ArenaRowAdapter(this));
        this.scrollPane.setEmptyView(new Container<>(WidgetFactory.contentLabelSized(UiResources.emptyArenaListText, 16)));
        this.pinnedTable.add(this.scrollPane).expand().fill();
    }

    @Override
    public final void refreshContent() {
        // Until the first reply arrives there is nothing to show.
        if (this.data == null) {
            return;
        }
        this.arenaList.setEntry(this.data);
        this.scrollPane.layoutItems();
        if (this.needsRefresh) {
            this.mainStack.validate();
            int selfIndex = 0;
            // Keeps the last row whose user id matches the logged-in user. If none matches,
            // selfIndex stays 0 and the list scrolls to the top.
            for (int i = 0; i < this.data.leagueData.size(); i++) {
                if (this.data.leagueData.get(i).playerRow.info.userId == SupportUtils.game.getUser().getId()) {
                    selfIndex = i;
                }
            }
            // With the platinum bonus the challenger rows and a header row come first
            int targetIndex = this.platinumBonus ? selfIndex + this.data.challengerLeagueData.size() + 1 : selfIndex;
            // With 3 challenger rows and the player at league index 4, the target is 4 + 3 + 1 =
            // item 8.
            this.scrollPane.scrollToItem(targetIndex);
            this.scrollPane.updateVisualScroll();
        }
        this.needsRefresh = false;
        // refreshIfChanged may call refreshContent again. It stores the new count before doing so,
        // so the second pass sees no change and the recursion stops.
        refreshIfChanged();
    }

    @Override
    protected final Table createFooter() {
        this.arenaList = new ArenaRankPanel(skin, this.arenaConfig);
        return this.arenaList;
    }

    public static void showEntryPurchase(ArenaType arenaType) {
        PlayerSummary ruleSummary = ArenaRules.getConfig(arenaType);
        // The argument is the number of daily uses already spent, the maximum minus the remaining
        // uses. For example, 5 max and 2 left price the next reset at getResetCostAfter(3).
        int cost = ArenaStats.getResetCostAfter(DailyLimits.getMaxDailyUses(SupportUtils.game.getUser(), ruleSummary.name) - DailyLimits.getRemainingDailyUses(SupportUtils.game.getUser(), ruleSummary.name));
        // Resets still open today, counted from the user's counter stored under the rule name.
        int resetsLeft = DailyLimits.getMaxDailyUses(SupportUtils.game.getUser(), ruleSummary.name) - SupportUtils.game.getUser().getStringCounter(ruleSummary.name);
        // With a high enough VIP level and a reset left, the player is offered a diamond purchase
        // that calls ResetArenaChancesCallback when confirmed.
        if (SupportUtils.game.getUser().getVipLevel() >= VIPStats.findFirstLevel(ruleSummary.vipStats) && resetsLeft > 0) {
            CostOptionPanel costWindow = new CostOptionPanel(new ResetArenaChancesCallback(arenaType), UiResources.resetChancesPrompt, cost, ResourceType.DIAMONDS, arenaType == ArenaType.COLISEUM ? UiResources.coliseumResetText : UiResources.arenaResetText);
            costWindow.show();
            return;
        }
        // At the top VIP level no upgrade can help, so only a message is shown.
        if (resetsLeft == 0 && SupportUtils.game.getUser().getVipLevel() >= VIPStats.getMaxLevel()) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.noMoreResetsText);
            return;
        }
        boolean upsellFound = false;
        int maxDailyAttempts = DailyLimits.getMaxDailyUses(SupportUtils.game.getUser(), ruleSummary.name);
        int i = SupportUtils.game.getUser().getVipLevel();
        // Look for the first VIP level that allows more daily attempts
        while (true) {
            if (i <= VIPStats.getMaxLevel()) {
                if (VIPStats.getValue(i, ruleSummary.vipStats) <= maxDailyAttempts) {
                    i++;
                } else {
                    VipUpsellWindow upsellWindow = new VipUpsellWindow(i, UiResources.vipUpsellFormat.format(Integer.valueOf(VIPStats.getValue(i, ruleSummary.vipStats))));
                    upsellWindow.show();
                    upsellFound = true;
                    break;
                }
            } else {
                break;
            }
        }
        // No level up to the maximum raises the limit, so the player gets the same message as at
        // the top level.
        if (!upsellFound) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.noMoreResetsText);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Popups are shown here rather than in handleInput, so they appear after the frame that
        // handled the message; demotion shows before promotion.
        if (this.pendingDemotePopup != null) {
            this.pendingDemotePopup.show();
            this.pendingDemotePopup = null;
        }
        if (this.pendingPromotePopup != null) {
            this.pendingPromotePopup.show();
            this.pendingPromotePopup = null;
        }
        if (System.currentTimeMillis() - this.lastRenderTime >= TimeUnit.SECONDS.toMillis(1L)) {
            if (this.data != null) {
                boolean mightPromote = false;
                Iterator<ArenaRow> it = this.data.leagueData.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ArenaRow row = it.next();
                    // A row counts when its promotion end time is set, it is not frozen, and the
                    // end time has passed on the server clock.
                    if (row.promotionEndTime != 0 && row.promotionFreezeTime == 0 && row.promotionEndTime < TimeUtil.serverNow()) {
                        mightPromote = true;
                        break;
                    }
                }
                // A new request goes out only when such a row exists and a minute has passed since
                // the last one.
                if (mightPromote && System.currentTimeMillis() - this.lastNotifyTime >= TimeUnit.MINUTES.toMillis(1L)) {
                    SupportUtils.game.getNetwork().send(buildArenaRequest());
                    this.lastNotifyTime = System.currentTimeMillis();
                }
            }
            this.lastRenderTime = System.currentTimeMillis();
        }
    }

    final void refreshIfChanged() {
        // Daily limits are reset for the user before the count is read, so the check uses the
        // current day's values.
        DailyLimits.resetDailyLimits(SupportUtils.game.getUser());
        this.arenaList.updateRankText();
        PlayerSummary stats = ArenaRules.getConfig(this.arenaType);
        long remaining = DailyLimits.getRemainingChances(SupportUtils.game.getUser(), stats.title, this.arenaConfig);
        // Each TimeMarkState event reaches here, but the list is redrawn only when the count
        // changes.
        if (remaining != this.lastValue) {
            this.lastValue = remaining;
            refreshContent();
        }
    }

    @Override
    public void show() {
        super.show();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
        // Every time the screen is shown it asks for fresh data; the reply comes back through
        // handleInput.
        SupportUtils.game.getNetwork().send(buildArenaRequest());
    }

    private boolean tryCreatePromotePopup(PlayerData context) {
        ArenaTier tier = context.getActionState(this.arenaType).getLastAction();
        // DEFAULT means no promotion to report; a popup already waiting blocks another one.
        if (tier == ArenaTier.DEFAULT || this.pendingPromotePopup != null) {
            return false;
        }
        this.pendingPromotePopup = new ArenaPromotePopup(tier, context.getActionState(this.arenaType).getCount(), this.arenaType);
        return true;
    }

    private boolean tryCreateDemotePopup(PlayerData context) {
        ArenaTier tier = context.getArenaTracker(this.arenaType).getPrevAction();
        if (tier == ArenaTier.DEFAULT || this.pendingDemotePopup != null) {
            return false;
        }
        this.pendingDemotePopup = new ArenaDemotePopup(tier, context.getArenaTracker(this.arenaType).getPrevCount(), this.arenaType);
        return true;
    }

    private GetArenaInfo buildArenaRequest() {
        GetArenaInfo request = new GetArenaInfo();
        request.arenaType = this.arenaType;
        return request;
    }

    @Override
    public final boolean handleInput(Message message) {
        if (message instanceof ArenaUpdate) {
            ArenaUpdate update = (ArenaUpdate) message;
            // Messages for another arena type return false and leave this screen unchanged.
            if (update.updateInfo.type == this.arenaType) {
                this.data = update.updateInfo;
                // An update refreshes data and the list but does not set needsRefresh, so the
                // scroll position stays where it is.
                this.platinumBonus = this.data.yourTier == ArenaTier.PLATINUM && this.data.yourDivision == 1 && this.data.yourRank == 1;
                refreshContent();
                tryCreateDemotePopup(this.gameContext.getUser());
                tryCreatePromotePopup(SupportUtils.game.getUser());
                return true;
            }
            return false;
        }
        if (message instanceof ArenaPromotion) {
            ArenaPromotion promotion = (ArenaPromotion) message;
            if (promotion.type == this.arenaType) {
                // When a popup is queued, the screen asks for new info so the list shows the new
                // standing. Either way the message counts as handled.
                if (tryCreatePromotePopup(SupportUtils.game.getUser())) {
                    SupportUtils.game.getNetwork().send(buildArenaRequest());
                    return true;
                }
                return true;
            }
            return false;
        }
        if (message instanceof ArenaDemotion) {
            ArenaDemotion demotion = (ArenaDemotion) message;
            if (demotion.type == this.arenaType) {
                // Same flow as promotion, using the demotion tracker.
                if (tryCreateDemotePopup(SupportUtils.game.getUser())) {
                    SupportUtils.game.getNetwork().send(buildArenaRequest());
                    return true;
                }
                return true;
            }
            return false;
        }
        if (message instanceof ArenaInfo) {
            ArenaInfo info = (ArenaInfo) message;
            if (info.type == this.arenaType) {
                this.data = info;
                this.platinumBonus = this.data.yourTier == ArenaTier.PLATINUM && this.data.yourDivision == 1 && this.data.yourRank == 1;
                // Only full info replies request the scroll to the player's row.
                this.needsRefresh = true;
                refreshContent();
                tryCreateDemotePopup(SupportUtils.game.getUser());
                tryCreatePromotePopup(SupportUtils.game.getUser());
                return true;
            }
            return false;
        }
        return false;
    }

    public final ArenaType getArenaType() {
        return this.arenaType;
    }

    @Override
    public final boolean allowsBackground() {
        return true;
    }

    @Override
    protected final boolean shouldStayActive() {
        return true;
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    static final class ArenaHomeRefreshListener implements EventListener2 {
        private ArenaHomeScreen screen;

        ArenaHomeRefreshListener(ArenaHomeScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void onEvent(PooledEvent toRecycle) {
            // refreshIfChanged decides whether anything redraws.
            this.screen.refreshIfChanged();
        }
    }
}
