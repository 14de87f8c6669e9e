/*
 * Shows the guild crypt: a card as the sub-header, a header with the difficulty summary and a
 * settings button, and a recycler list whose rows follow the selected tab. Crypt state lives in
 * cryptData, which is reloaded from the game's banner progress whenever a crypt-related network
 * message arrives. While a result animation runs, those reloads are held and replayed by
 * finishAnimation. Every frame, render checks whether results are ready, refreshes when that
 * changes, re-requests data once the next start time passes and shows the results dialog. The
 * helper classes in this package read and write the screen's package-private fields directly.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BannerType;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.CryptCard;
import com.prirevik.voxelgo.go_ui.widgets.CryptResultDialog;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AddInProgressCryptAttack;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.CryptStartTimeUpdate;
import com.prirevik.voxelgo.network.messages.CryptUpdate;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttack;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

/**
 * Crypt screen with tabs for the enemy opponents, the guild members and the attack log.
 */
public class CryptScreen extends HeaderScrollScreen {
    
    private static final Comparator<CryptOpponentSummary> entryComparator = new CryptEntryComparator();
    /**
     * A BannerType value that CryptFlagRunnable plays after show; NONE means there is nothing to
     * animate.
     */
    int                        pendingAnimation = BannerType.NONE;
    /**
     * True while a result dialog animation is open; queueRefresh defers work while it is set.
     */
    boolean                    animating        = false;
    CryptCard                  cryptView;
    CryptTab                   tab              = CryptTab.ENEMIES;
    private Label                   summaryLabel;
    private RecyclerScrollPane      scrollPanel;
    private Table                   infoTable;
    /**
     * Time of the last GetCrypt send, used to throttle requests to one per minute.
     */
    private long                    lastRequestTime  = 0L;
    /**
     * Starts as the game's current banner progress and may be null, which most methods check
     * before use.
     */
    BannerProgressMessage           cryptData        = SupportUtils.game.getBannerProgress();
    /**
     * Together with pendingTab, this records one refresh deferred during an animation; later
     * requests overwrite earlier ones.
     */
    private boolean                 hasPendingTab    = false;
    private boolean                 pendingTab       = false;
    /**
     * The hasResults value seen at the last refresh triggered by render; it starts false.
     */
    private boolean                 lastReady;
    
    // Suggests an opponent: the strongest defense below 80% of the power of the player's five strongest
    // crypt heroes, otherwise the weakest defense that still has living heroes.
    static int findBestAttackIndex(CryptScreen screen, PlayerData player, List opponents) {
        // These slots hold the five highest crypt-eligible hero powers, kept in descending order
        // with zeros for empty slots.
        int[] topPowers = new int[5];
        Iterator<UnitData> heroes = player.getUnits().iterator();
        
        while(heroes.hasNext()) {
            UnitData hero = heroes.next();
            if(hero.getStatMin(BattleMode.CRYPT) != 0) {
                int power = hero.getPower();
                
                // Insertion by swapping carries the displaced value down the slots. With
                // [900,700,500,0,0] and power 800, the slots become [900,800,700,500,0], and the
                // final 0 is dropped.
                for(int slot = 0; slot < 5; ++slot) {
                    if(power > topPowers[slot]) {
                        int displaced = topPowers[slot];
                        topPowers[slot] = power;
                        power = displaced;
                    }
                }
            }
        }
        
        int totalPower = 0;
        
        for(int slot = 0; slot < 5; ++slot) {
            totalPower += topPowers[slot];
        }
        
        // 80% of the top-five sum, truncated; a total of 10000 gives a limit of 8000.
        int powerLimit = (int)((float)totalPower * 0.8F);
        int bestIndex = -1;
        int weakestIndex = -1;
        int weakestPower = Integer.MAX_VALUE;
        int bestPower = 0;
        
        for(int index = 0; index < opponents.size(); ++index) {
            CryptOpponentSummary opponent = (CryptOpponentSummary)opponents.get(index);
            int lineupIndex;
            // Skull counts 0, 1 and 2 select that lineup, and 3 or more stays on the third;
            // opponents with too few lineups are skipped.
            if(opponent.skullCount >= 3) {
                lineupIndex = 2;
            } else {
                lineupIndex = opponent.skullCount;
            }
            
            if(opponent.lineups.size() > lineupIndex) {
                LineupSummary lineup = opponent.lineups.get(lineupIndex);
                int lineupPower = 0;
                if(lineup != null) {
                    lineupPower = lineup.power;
                }
                
                // A null lineup or one with no hero above zero health counts as defeated and is
                // never suggested.
                boolean defeated = true;
                if(lineup != null) {
                    for(ExtendedHeroSummary hero : lineup.lineup) {
                        if(hero.health > 0) {
                            defeated = false;
                        }
                    }
                }
                
                if(!defeated && !opponent.attackInProgress) {
                    if(lineupPower < weakestPower) {
                        weakestIndex = index;
                        weakestPower = lineupPower;
                    }
                    
                    // The limit is strict, and the best power starts at 0, so a zero-power lineup
                    // is never the best pick; ties keep the earlier index.
                    if(lineupPower < powerLimit && lineupPower > bestPower) {
                        bestIndex = index;
                        bestPower = lineupPower;
                    }
                }
            }
        }
        
        // -1 when no opponent has a living, unattacked lineup.
        return bestIndex >= 0?bestIndex:weakestIndex;
    }
    
    public CryptScreen() {
        super("CryptScreen", UiResources.cryptScreenName);
    }
    
    @Override
    public final void buildUi() {
        super.buildUi();
        RecyclerAdapter adapter = new CryptPagerAdapter(this);
        this.scrollPanel = new RecyclerScrollPane(adapter);
        Container emptyContainer = new Container(WidgetFactory.contentLabel(UiResources.emptyListText));
        this.scrollPanel.setEmptyView(emptyContainer);
        this.pinnedTable.add(this.scrollPanel).expand().fill();
        this.pinnedTable.debug();
    }
    
    @Override
    protected final Table createSubHeader() {
        this.cryptView = new CryptCard(this.skin);
        return this.cryptView;
    }
    
    /**
     * Members and opponents are sorted in place on each refresh. This keeps adapter positions and
     * findBestAttackIndex results on the same order.
     */
    @Override
    public final void refreshContent() {
        if(this.cryptData == null) {
            return;
        }
        // Once data exists, the empty-list placeholder becomes a blank label in place of the text
        // set in buildUi.
        this.scrollPanel.setEmptyView(new Container(WidgetFactory.contentLabel("")));
        Collections.sort(this.cryptData.members, UnitSortOrders.byCryptMemberOrder);
        Collections.sort(this.cryptData.opponents, entryComparator);
        this.scrollPanel.layoutItems();
        if(this.tab == CryptTab.ENEMIES) {
            if(this.infoTable != null) {
                this.infoTable.setVisible(true);
            }
            
            // summaryLabel is created in buildHeader, so this branch relies on the header having
            // been built.
            this.cryptView.setCrypt(this.cryptData);
            LocalizedText summaryFormat = UiResources.summaryFormat;
            this.summaryLabel.setText(summaryFormat.format(this.cryptData != null
                    ? DisplayStringUtil.difficultyName(ModeDifficulty.fromLevel(this.cryptData.starLevel)) : ""));
            return;
        }
        
        this.cryptView.setCrypt(this.cryptData);
    }
    
    private void requestCryptData() {
        // Throttles requests to one per minute; show resets lastRequestTime to 0 so that opening
        // the screen sends one at once.
        if(System.currentTimeMillis() - this.lastRequestTime < TimeUnit.MINUTES.toMillis(1L)) {
            return;
        }
        GetCrypt request = new GetCrypt();
        SupportUtils.game.getNetwork().send(request);
        this.lastRequestTime = System.currentTimeMillis();
    }
    
    @Override
    public final boolean handleInput(Message message) {
        // The six crypt message types all lead to a reload. GuildInfo only patches guildInfo, with
        // no refresh, and anything else goes to the base screen.
        if(!(message instanceof BannerProgressMessage) && !(message instanceof AddInProgressCryptAttack) && !(message instanceof RemoveInProgressCryptAttack) && !(message instanceof CryptUpdate) && !(message instanceof CryptStartTimeUpdate) && !(message instanceof CryptMemberSummary)) {
            if(message instanceof GuildInfo) {
                if(this.cryptData != null) {
                    this.cryptData.guildInfo = ((GuildInfo)message).summary;
                }
                
                return true;
            }
            
            return super.handleInput(message);
        }
        
        // The flag is only carried through a deferred refresh; the reload itself is the same
        // either way.
        this.queueRefresh(message instanceof BannerProgressMessage);
        return true;
    }
    
    @Override
    protected final Table buildHeader() {
        Table table = super.buildHeader();
        Button settingsButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0F), "common/common/icon_settings", CircularButtonStyle.BLUE);
        settingsButton.addListener(new CryptSettingsListener(this));
        // The settings button is hidden for guild roles that may not edit the crypt difficulty.
        settingsButton.setVisible(GuildPermissions.canEditCryptDifficulty(SupportUtils.game.getUser().getUserGuildRole()));
        table.add(settingsButton).size(UiIconPaths.scaleDp(35.0F), UiIconPaths.getScaledHeight(settingsButton.getStyle().up, UiIconPaths.scaleDp(35.0F))).right().padRight(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(-7.0F));
        LocalizedText summaryFormat = UiResources.summaryFormat;
        this.summaryLabel = WidgetFactory.headingLabelSized(summaryFormat.format(this.cryptData != null
                ? DisplayStringUtil.difficultyName(ModeDifficulty.fromLevel(this.cryptData.starLevel)) : ""), 15);
        this.infoTable = new Table();
        this.infoTable.add(this.summaryLabel).expandX();
        table.row();
        table.add(this.infoTable).colspan(5).padTop(UiIconPaths.scaleDp(-10.0F)).padBottom(UiIconPaths.scaleDp(8.0F));
        return table;
    }
    
    /**
     * True when every opponent has three or more skulls, including an empty list; false without
     * data. The loop stops at the first opponent below three.
     */
    private boolean allEntriesFinished() {
        if(this.cryptData == null) {
            return false;
        }
        
        Iterator iterator = this.cryptData.opponents.iterator();
        
        CryptOpponentSummary entry;
        do {
            if(!iterator.hasNext()) {
                return true;
            }
            
            entry = (CryptOpponentSummary)iterator.next();
        } while(entry.skullCount >= 3);
        
        return false;
    }
    
    private boolean hasResults() {
        if(this.cryptData == null) {
            return false;
        } else if(this.cryptData.opponents.size() == 0) {
            return false;
        } else if(this.cryptData.resultsDeadline < TimeUtil.serverNow()) {
            return true;
        } else {
            return this.allEntriesFinished();
        }
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);
        boolean ready = this.hasResults();
        // A refresh runs only when readiness flips, and readiness is read again afterwards so the
        // refresh's own reload is taken into account.
        if(ready != this.lastReady) {
            this.refreshContent();
            this.lastReady = this.hasResults();
        }
        
        // A zero nextStartTime means no start is set, so a request is only made once a real start
        // time has passed.
        if(this.cryptData != null && this.cryptData.nextStartTime > 0L && this.cryptData.nextStartTime < TimeUtil.serverNow()) {
            this.requestCryptData();
        }
        
        // Results are shown only when no animation is open and the account lacks the viewed flag.
        if(!this.animating && this.hasResults() && !SupportUtils.game.getUser().hasAccountFlag(AccountFlag.VIEWED_CRYPT_RESULTS)) {
            ServerRequests.viewedCryptResults();
            int tier = BannerType.EXPIRED;
            // ALL_CLEARED needs every opponent finished and at least one opponent; any other case
            // shows EXPIRED.
            if(this.allEntriesFinished() && this.cryptData.opponents.size() > 0) {
                tier = BannerType.ALL_CLEARED;
            }
            // A null position is passed here, whereas CryptFlagRunnable passes the flag's centre.
            CryptResultDialog dialog = new CryptResultDialog(this.skin, this.cryptData, null, tier);
            dialog.show();
        }
    }
    
    public final void setPendingAnimation(int pendingAnimation) {
        this.pendingAnimation = pendingAnimation;
    }
    
    /**
     * Only acts while animating. With null data the flag stays set, so later refreshes keep being
     * deferred.
     */
    final void finishAnimation() {
        if(this.animating) {
            if(this.cryptData == null) {
                return;
            }
            
            this.animating = false;
            this.pendingAnimation = BannerType.NONE;
            // Replays the single refresh held back during the animation; if none was held, the
            // current data is simply redrawn.
            if(this.hasPendingTab) {
                this.hasPendingTab = false;
                this.queueRefresh(this.pendingTab);
            } else {
                this.refreshContent();
            }
        }
    }
    
    /**
     * While animating, repeated calls collapse into one pending refresh that keeps the latest
     * flag.
     */
    private void queueRefresh(boolean fullUpdate) {
        if(this.animating) {
            this.hasPendingTab = true;
            this.pendingTab = fullUpdate;
        } else {
            // Data is reloaded from the game's shared banner progress, not taken from the message.
            this.cryptData = SupportUtils.game.getBannerProgress();
            this.refreshContent();
        }
    }
    
    @Override
    public void show() {
        super.show();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
        // Posted so the flag animation runs on the render thread after this frame, once the screen
        // is on stage.
        Gdx.app.postRunnable(new CryptFlagRunnable(this));
        this.lastRequestTime = 0L;
        this.requestCryptData();
    }
    
    @Override
    public void hide() {
        super.hide();
        // Ending the animation on hide keeps animating from staying true into the next show.
        this.finishAnimation();
    }
    
    @Override
    protected final TextProvider getDetailData() {
        return new CryptTabController(this);
    }
    
    static CharSequence getTabLabel(CryptTab tab) {
        switch(tab) {
        case ENEMIES:
            return UiResources.enemiesTab;
        case GUILD:
            return UiResources.guildTab;
        case LOG:
            return UiResources.logTab;
        default:
            // All three constants return above; the default gives an empty label.
            return "";
        }
    }
    
    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.CRYPT;
    }
    
    @Override
    protected final boolean shouldStayActive() {
        return true;
    }
}
