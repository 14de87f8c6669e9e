/*
 * Season screen with three tabs: guild ranking in the player's tier, top-guild standings, and a
 * per-tier list of wars. buildUi creates the tabs and requests the guilds of the current season
 * tier. Until handleInput stores the GuildsInTierResponse in rankingData, only a placeholder
 * shows. Each refreshContent clears pinnedTable and rebuilds the tab bar plus the checked tab's
 * view, so tab clicks and server responses share one redraw path. In tier 0 the ranking and
 * standings lists insert reward headers wherever a rank's rewards differ from the one before.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.net.client.Message;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.OptionPicker;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.ActiveWarSummaryData;
import com.prirevik.voxelgo.network.messages.GuildWarTierRow;
import com.prirevik.voxelgo.network.messages.GuildsInTierResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarsInTierResponse;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class WarRankingScreen extends HeaderScrollScreen {
    /**
     * Null until the server answers; refreshContent shows a placeholder while it is null.
     */
    private GuildsInTierResponse rankingData;
    
    /**
     * With libGDX ButtonGroup defaults exactly one tab is checked at a time, and refreshContent
     * picks the view from that checked button.
     */
    private ButtonGroup<Button> tabGroup;
    private Button rankingTab, standingsTab, rewardsTab;

    /**
     * Used to order the standings list, while scoreComparator orders the ranking tab list.
     */
    Comparator<GuildWarTierRow> rankComparator;
    private Comparator<GuildWarTierRow> scoreComparator;
    
    /**
     * Created lazily by the rewards view and reused across redraws.
     */
    Table rewardsTable;
    /**
     * Tier whose wars the rewards tab lists and the value the tier picker starts on; it defaults
     * to the current season's tier, or 0 without a season.
     */
    int seasonId;
    
    public WarRankingScreen() {
        super("warSeasonRankingScreen", UiResources.spriteSlot296);
        this.tabGroup = new ButtonGroup<>();
        this.rankComparator = new RankEntryComparator(this);
        this.scoreComparator = new TeamSortComparator(this);          
        this.seasonId = app.SupportUtils.game.getWarSeason() == null ? 0 : app.SupportUtils.game.getWarSeason().tier;
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        // One listener instance is shared by all three tabs so any tab change triggers the same
        // redraw.
        RefreshListener refreshListener = new RefreshListener(this);
        
        this.rankingTab = WidgetFactory.tabButton(skin, UiResources.handle273, 14, tabGroup);
        this.rankingTab.addListener(refreshListener);
        this.standingsTab = WidgetFactory.tabButton(skin, UiResources.spriteSlot314, 14, tabGroup);
        this.standingsTab.addListener(refreshListener);
        this.rewardsTab = WidgetFactory.tabButton(skin, UiResources.warsTab, 14, tabGroup);
        this.rewardsTab.addListener(refreshListener);
        
        // Without a season no request is sent, so rankingData stays null and the placeholder
        // remains.
        if (app.SupportUtils.game.getWarSeason() != null) {
            ServerRequests.getWarTierGuilds(app.SupportUtils.game.getWarSeason().tier);
        }
    }

    @Override
    public final void refreshContent() {
        // Every redraw starts from an empty pinned table, so views from earlier redraws never pile
        // up.
        pinnedTable.clearChildren();

        if (rankingData == null) {
            pinnedTable.add(WidgetFactory.contentLabelSized(UiResources.handle139, 16));
            return;
        }

        Table buttonTable = new Table();
        buttonTable.add(rankingTab);
        buttonTable.add(standingsTab);
        buttonTable.add(rewardsTab);
        
        pinnedTable.add(buttonTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
        pinnedTable.row();

        final float HEADER_PAD = UiIconPaths.scaleDp(10.0F);

        // Ranking tab: the guilds of the player's own season tier with reward headers and one row
        // per guild.
        if (tabGroup.getChecked() == rankingTab) {
            Table topTable = new Table();
            ScrollPane topScroll = new ScrollPane(topTable);
            topScroll.setScrollingDisabled(true, false);
            topScroll.setOverscroll(false, false);
            
            int tier = app.SupportUtils.game.getWarSeason().tier;
            CountdownLabel endCountdown = WidgetFactory.counterLabel(app.SupportUtils.game.getWarSeason().endTime, LabelStyleType.Heading, 16, "green");
            // Two decimal places are requested for the countdown to season end.
            endCountdown.setDecimalPlaces(2);
            
            Table countTable = new Table();
            countTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot302, 16));
            countTable.add(endCountdown).padLeft(UiIconPaths.scaleDp(4.0F));

            Table countdownTable = new Table();
            countdownTable.padTop(HEADER_PAD).padBottom(HEADER_PAD);
            countdownTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(tier), 16, "green")).expandX();
            // When tiers are based on crowns, the header shows this tier's crown range, e.g.
            // requirements 500 and 900 show "500-900". Tier 0 has no upper bound and shows "500+".
            if (WarStats.isCalcTierOnCrowns()) {
                int tierReq = WarStats.getTierRequirement(tier);
                String crownReq = tierReq + "-" + WarStats.getPreviousTierRequirement(tier);
                Label crownLabel = WidgetFactory.contentLabelSized(crownReq, 16);
                if (tier == 0) {
                    crownLabel.setText(tierReq + "+");
                }
                Actor crowns = UiIconPaths.createIconLabelRow(skin, "external_war/external_war/icon_war_crown", crownLabel, true);
                countdownTable.add(crowns).expandX().left().padLeft(UiIconPaths.scaleDp(4.0F));
            }
            countdownTable.add(countTable).expandX();
            
            Stack topInfoPanel = WidgetFactory.sunkenPanel(skin);
            topInfoPanel.add(countdownTable);
            
            pinnedTable.add(topInfoPanel).expandX().fillX();
            pinnedTable.row();
            pinnedTable.add(topScroll).expand().fill();
            // toBack draws the scroll pane before its siblings, so the info panel above it draws
            // on top.
            topScroll.toBack();
            // Sorting happens in place, so rankingData.guilds keeps this order for later redraws.
            Collections.sort(rankingData.guilds, scoreComparator);

            // Above tier 0, a single reward header with rank 0 sits above all rows; tier 0 instead
            // inserts headers between rows below.
            if (tier > 0) {
                topTable.add(new WarRewardsStack(skin, tier, 0)).expandX().fillX();
                topTable.row();
                topTable.add(new WarRewardSummary(skin, tier, 0)).expandX().fillX();
                topTable.row();
            }

            int row = 0;
            GuildWarTierRow prevTier = null;
            for (GuildWarTierRow war : rankingData.guilds) {
                if (tier == 0) {
                    int playerLevel = app.SupportUtils.game.getUser().getTeamLevelRaw();
                    // A rank of 0 or less means the server sent none, so the 1-based row position
                    // is used instead: the row at index 2 gets rank 3.
                    int currRank = war.tierRank <= 0 ? row + 1 : war.tierRank;
                    boolean show = true;
                    if (prevTier != null) {
                        // The previous row's fallback rank is its own row + 1, which is row here,
                        // because row is not yet incremented.
                        int prevRank = prevTier.tierRank <= 0 ? row : prevTier.tierRank;
                        Map<ResourceType, Integer> currDrops = WarStats.getV2BattleRewards(0, currRank, playerLevel, 0);
                        Map<ResourceType, Integer> prevDrops = WarStats.getV2BattleRewards(0, prevRank, playerLevel, 0);
                        com.prirevik.voxelgo.network.messages.RewardDrop currPos = WarStats.getV2BaseReward(0, currRank, 0);
                        com.prirevik.voxelgo.network.messages.RewardDrop prevPos = WarStats.getV2BaseReward(0, prevRank, 0);
                        // A header appears when base rewards differ from the previous rank's, or
                        // when a battle reward type is new or has a changed amount. The first row
                        // always shows because prevTier is null. Rank 1 shows whenever it has any
                        // battle reward, since the skip test excludes it.
                        show = !AdNetwork.compareDrops(currPos, prevPos, true);
                        for (Map.Entry<ResourceType, Integer> drop : currDrops.entrySet()) {
                            // Only reward types in currDrops are checked, so a type present only
                            // at the previous rank does not trigger a header.
                            if (currRank != 1 && prevDrops.containsKey(drop.getKey()) && prevDrops.get(drop.getKey()).intValue() == drop.getValue().intValue()) {
                                continue;
                            }
                            show = true;
                            break;
                        }
                    }
                    if (show) {
                        topTable.add(new WarRewardsStack(skin, tier, currRank)).expandX().fillX();
                        topTable.row();
                        topTable.add(new WarRewardSummary(skin, tier, currRank)).expandX().fillX();
                        topTable.row();
                    }
                }
                // row++ passes the 0-based index and then advances it; the percentile is
                // recomputed from the same response for every row.
                WarRankRow wrr = new WarRankRow(skin, row++, war, tier, computePercentile(rankingData));
                topTable.add(wrr).expandX().fillX();
                topTable.row();
                // Remembered so the next row can compare its rewards with this one.
                prevTier = war;
            }
            topTable.row();
            // The empty expanding cell takes the leftover space below the last row.
            topTable.add().expand().minHeight(UiIconPaths.scaleDp(5.0F));
        } else if (tabGroup.getChecked() == standingsTab) {
            buildStandingsView();
        } else if (tabGroup.getChecked() == rewardsTab) {
            buildRewardsView();
        }
    }

    /**
     * @return the percentile ranking of the guilds above this tier, clamped to 1..99
     */
    private static int computePercentile(GuildsInTierResponse rankingData) {
        // With 30 guilds above out of 200, round(100 × 0.85) gives 85; with none above the value
        // 100 is clamped to 99.
        return MathUtils.clamp(MathUtils.round(100 * (1.0f - ((float) rankingData.numGuildsAboveTier) / rankingData.numTotalGuilds)), 1, 99);
    }

    /**
     * Standings tab: top guilds of rankingData.topGuildsTier sorted by rankComparator, with one
     * reward header above tier 0 or per-rank headers in tier 0.
     */
    private void buildStandingsView() {
        Table topTable = new Table();
        ScrollPane topScroll = new ScrollPane(topTable);
        topScroll.setScrollingDisabled(true, false);
        topScroll.setOverscroll(false, false);
        
        int tier = rankingData.topGuildsTier;
        CountdownLabel endCountdown = WidgetFactory.counterLabel(app.SupportUtils.game.getWarSeason().endTime, LabelStyleType.Heading, 16, "green");
        endCountdown.setDecimalPlaces(2);
        
        Table countTable = new Table();
        countTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot302, 16));
        countTable.add(endCountdown).padLeft(UiIconPaths.scaleDp(4.0F));

        Table countdownTable = new Table();
        countdownTable.padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        // The tier label appears only for tiers above 0.
        if (tier > 0) {
            countdownTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(tier), 16, "green")).expandX();
        }
        countdownTable.add(countTable).expandX();
        
        Stack topInfoPanel = WidgetFactory.sunkenPanel(skin);
        topInfoPanel.add(countdownTable);
        
        pinnedTable.add(topInfoPanel).expandX().fillX();
        pinnedTable.row();
        pinnedTable.add(topScroll).expand().fill();
        topScroll.toBack();
        
        // Sorting happens in place on the response's topGuilds list.
        Collections.sort(rankingData.topGuilds, rankComparator);
        // An empty list shows a message instead of rows and headers.
        if (rankingData.topGuilds.isEmpty()) {
            topTable.add(WidgetFactory.contentLabelSized(UiResources.noTopGuilds, 14)).expand();
        } else {
            if (tier > 0) {
                topTable.add(new WarRewardsStack(skin, tier, Integer.MAX_VALUE)).expandX().fillX();
                topTable.row();
                topTable.add(new WarRewardSummary(skin, tier, Integer.MAX_VALUE)).expandX().fillX();
                topTable.row();
            }
            int row = 0;
            for (GuildWarTierRow war : rankingData.topGuilds) {
                if (tier == 0) {
                    int playerLevel = app.SupportUtils.game.getUser().getTeamLevelRaw();
                    int currRank = war.tierRank <= 0 ? row + 1 : war.tierRank;
                    boolean show = true;
                    Map<ResourceType, Integer> currDrops = WarStats.getV2BattleRewards(0, currRank, playerLevel, 0);
                    // Unlike the ranking tab, each row compares with currRank - 1 rather than the
                    // previous row's rank, and no row is exempt. For rank 1 this asks for rank 0's
                    // rewards.
                    Map<ResourceType, Integer> prevDrops = WarStats.getV2BattleRewards(0, currRank - 1, playerLevel, 0);
                    com.prirevik.voxelgo.network.messages.RewardDrop currPos = WarStats.getV2BaseReward(0, currRank, 0);
                    com.prirevik.voxelgo.network.messages.RewardDrop prevPos = WarStats.getV2BaseReward(0, currRank - 1, 0);
                    show = !AdNetwork.compareDrops(currPos, prevPos, true);
                    for (Map.Entry<ResourceType, Integer> drop : currDrops.entrySet()) {
                        if (currRank != 1 && prevDrops.containsKey(drop.getKey()) && prevDrops.get(drop.getKey()).intValue() == drop.getValue().intValue()) {
                            continue;
                        }
                        show = true;
                        break;
                    }
                    if (show) {
                        topTable.add(new WarRewardsStack(skin, tier, currRank)).expandX().fillX();
                        topTable.row();
                        topTable.add(new WarRewardSummary(skin, tier, currRank)).expandX().fillX();
                        topTable.row();
                    }
                }
                WarRankRow wrr = new WarRankRow(skin, row++, war, tier, computePercentile(rankingData));
                topTable.add(wrr).expandX().fillX();
                topTable.row();
            }
        }
        topTable.row();
        topTable.add().expand().minHeight(UiIconPaths.scaleDp(5.0F));
    }

    /**
     * Rewards tab: a tier picker over every tier plus the wars of seasonId, read from the game's
     * cached tier data.
     */
    private void buildRewardsView() {
        if (rewardsTable == null) {
            rewardsTable = new Table();
        }

        Map<Integer, CharSequence> tiers = new HashMap<>();
        // The bound is inclusive, so 5 tiers give six picker entries, 0 through 5.
        for (int tier = 0; tier <= WarStats.getV2NumTiers(); tier++) {
            tiers.put(tier, UiIconPaths.formatCount(tier));
        }
        
        // The picker starts on seasonId, and its changes are handled by TierSelectListener with
        // this screen as owner.
        WidgetGroup topPanel = WidgetFactory.groupWidget(skin, new OptionPicker(UiResources.tierPickerTitle, tiers, seasonId, new TierSelectListener(this)), false);
        
        ScrollPane topScroll = new ScrollPane(rewardsTable);
        topScroll.setScrollingDisabled(true, false);
        topScroll.setDebug(false);

        // Cleared before refilling because the same table is reused by every redraw.
        rewardsTable.clearChildren();
        WarsInTierResponse data = app.SupportUtils.game.getWarsInTier(seasonId);
        // With no data for the tier the table stays empty; with data but no wars, a message is
        // shown.
        if (data != null) {
            if (data.wars.isEmpty()) {
                rewardsTable.add(WidgetFactory.contentLabelSized(UiResources.noWarsInTier, 16));
            } else {
                int row = 0;
                for (ActiveWarSummaryData war : data.wars) {
                    WarVersusRow wvr = new WarVersusRow(skin, row++, war, seasonId);
                    rewardsTable.add(wvr).expandX().fillX();
                    rewardsTable.row();
                }
                rewardsTable.row();            
                rewardsTable.add().expandY().height(UiIconPaths.scaleDp(5.0F));
            }
        }
        
        pinnedTable.add(topPanel).expandX().fillX();
        pinnedTable.row();
        pinnedTable.add(topScroll).expand().fill();
        // toFront draws the picker panel over the scroll pane.
        topPanel.toFront();
    }

    @Override
    public final boolean handleInput(Message msg) {
        if (msg instanceof GuildsInTierResponse) {
            // The response is stored before the redraw so the placeholder gives way to the tabs.
            this.rankingData = (GuildsInTierResponse)msg;
            refreshContent();
            return true;
        } else if (msg instanceof WarsInTierResponse) {
            // This message only triggers a redraw; the rewards view reads wars through
            // getWarsInTier, not from this message.
            refreshContent();
            return true;
        }
        // Any other message type is reported as not handled.
        return false;
    }
}
