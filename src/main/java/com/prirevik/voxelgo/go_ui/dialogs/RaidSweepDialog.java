/*
 * Shows the results of sweeping a raid one or more times and offers the next action. The
 * constructor asks the raid source for stage outcomes and guild rewards. For several sweeps it
 * schedules tweens that show each stage row in turn, then a guild summary, then the full list; a
 * single sweep is listed at once. Below the results it adds a sweep-again, diamond or elite-reset
 * button, depending on the raid's state. Closing the dialog refreshes the raid source, but only if
 * results were built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static app.SupportUtils.game;

import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RaidSweepDialog extends BaseDialog {

    /**
     * Holds either the single row shown during playback or the full stacked list; every action
     * clears it before adding.
     */
    Table rewardTable;
    /**
     * Sum of stone quantities counted by animateRewards, so it stays 0 after a single sweep.
     */
    int stoneTotal;

    private int stageCount;
    ChallengeSource raidInfo;

    int shownCount = 0;
    SweepContext context;
    /**
     * Set only after buildRewards succeeds, so hide refreshes the raid source only when results
     * exist.
     */
    private boolean resultsShown;

    public RaidSweepDialog(int count, ChallengeSource raidInfo) {
        super(UiResources.sweepResultsTitle.toString());
        this.rewardTable = new Table();
        this.stoneTotal = 0;

        this.raidInfo = raidInfo;
        this.stageCount = count;

        // Created before the sample row below, because a RewardRowWidget's constructor may ask the
        // context for guild influence.
        this.context = new RaidSweepContext(this, raidInfo);

        // Sample row with one gear drop, built only to measure a row's height; layout() runs first
        // so getPrefHeight reflects its content.
        final RewardRowWidget endingHeight = new RewardRowWidget(this.skin, 1, 100, 5000, this.context);
        List<RewardDrop> gearTemplate = new ArrayList<RewardDrop>();
        RewardDrop toBeGear = new RewardDrop();
        toBeGear.quantity = 1;
        toBeGear.itemType = EnumParser.lookup(LootItemKind.class, "BOOT_KNIFE");
        gearTemplate.add(toBeGear);
        endingHeight.showRewards(gearTemplate, true, false);
        endingHeight.layout();

        // Reserves top space: the sample row's height plus 35 dp when several stages will play, or
        // plus 110 dp for a single sweep.
        if (count > 1) {
            this.topTable.add().minHeight(endingHeight.getPrefHeight() + UiIconPaths.scaleDp(35));
        }
        else {
            this.topTable.add().minHeight(endingHeight.getPrefHeight() + UiIconPaths.scaleDp(110));
        }

        this.contentTable.pad(UiIconPaths.scaleDp(15));
        this.contentTable.add(this.rewardTable).expand().fill().maxHeight(UiIconPaths.heightPercent(60));

        try {
            // buildRewards fills this list with the stage outcomes and returns the guild rewards.
            List<RaidOutcome> rewards = new ArrayList<RaidOutcome>(this.stageCount);
            Collection<RewardDrop> guildRewards = this.raidInfo.buildRewards(this.stageCount, rewards);
            this.resultsShown = true;

            // Several sweeps play one stage at a time; a single sweep lists its results
            // immediately, animated.
            if (count > 1){
                this.animateRewards(rewards, guildRewards);
            }

            else {
                this.showRewards(rewards, true, guildRewards);
            }

        }
        catch (ClientErrorException ex) {
            // On failure the error code is shown and the dialog hidden, and resultsShown stays
            // false. Construction still continues to the button section below.
            game.getScreenManager().getNotifier().showError(ex.getErrorCode());
            this.hide();
        }

        // Action buttons appear after a single sweep, or whenever the raid is locked, whatever the
        // count.
        if (count == 1 || this.raidInfo.isLocked()){
            if (raidInfo.isClaimable()) {
                // A raid ticket is needed unless the guild has the raid-ticket perk or the
                // player's VIP level unlocks free raids. Without either, the button shows 1 raid
                // ticket; with one, it shows stamina equal to the raid's progress.
                boolean raidTicketRequired = !SupportUtils.hasRaidTicketPerk(game.getGuild()) && !VipBenefits.isVipUnlocked(game.getUser(), BonusType.FREE_RAIDS);
                Button button2 = WidgetFactory.resourceRewardButton(this.skin, UiResources.sweepButtonText, raidTicketRequired ? ResourceType.RAID_TICKETS : ResourceType.STAMINA, raidTicketRequired ? 1L : raidInfo.getProgress(), StandardButtonStyle.GREEN);
                button2.addListener(new StartRaidListener(this, raidInfo));
                this.contentTable.row();
                this.contentTable.add(button2).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.scaleDp(95));
            }

            else if (raidInfo.isLocked()) {

                Button button2;

                // A completed locked raid offers a diamond-priced reset, priced by getEliteResets
                // for the current and total levels. Otherwise a gray button leads to the VIP and
                // daily-limit checks in ResetEliteListener.
                if (this.raidInfo.isComplete()) {
                    button2 = WidgetFactory.resourceRewardButton(this.skin, UiResources.sweepButtonImage, ResourceType.DIAMONDS, CampaignManager.getEliteResets(game.getUser(), this.raidInfo.getCurrentLevel(), this.raidInfo.getTotalLevels()), StandardButtonStyle.BLUE);
                    button2.addListener(new PurchaseRaidListener(this, this.raidInfo));
                }

                else {
                    button2 = WidgetFactory.pillButtonStyled(this.skin, UiResources.sweepButtonImage, StandardButtonStyle.GRAY);
                    button2.addListener(new ResetEliteListener(this));
                }

                this.contentTable.row();
                this.contentTable.add(button2).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.scaleDp(95));

            }
        }
    }

    @Override
    public void hide(int duration, boolean animated) {
        // The base hide runs first, and the raid source is refreshed only if results were built.
        super.hide(duration, animated);
        if (this.resultsShown) {
            this.raidInfo.refresh();
        }
    }

    /**
     * Counts stone drops first, so the context can report the total while rows animate. It then
     * schedules one tween per stage, 0.5 s apart, an optional guild summary, and a final full
     * redraw. With three stages and guild rewards, rows show at 0, 0.5 and 1.0 s, the summary at
     * 1.5 s and the full list at 2.0 s; without guild rewards the full list comes at 1.5 s.
     */
    private void animateRewards(List<RaidOutcome> rewards, Collection<RewardDrop> guildRewards) {
        // count stones
        for (RaidOutcome stage : rewards) {
            for (RewardDrop loot : stage.loot) {
                // Zero or negative quantities are skipped, even for stone items.
                if (loot.quantity > 0 && isStoneReward(loot)) {
                    this.stoneTotal += loot.quantity;
                }
            }
        }

        float delay = 0.0f;
        int currentStage = 1;
        float transitionPerStage = 0.34f;
        // alphaPoint starts at 1.0 and drops by 0.34 per stage, giving about 1.0, 0.66 and 0.32
        // for the first three stages; it is passed as the stage action's last argument.
        float alphaPoint = 1.0f;

        for (RaidOutcome stage : rewards) {
            Tween t = Tween.call(new RaidStageAction(this, currentStage, stage, alphaPoint)).delay(delay);
            game.getTweenManager().add(t);
            delay += .5f;
            currentStage++;
            alphaPoint -= transitionPerStage;
        }

        if (!guildRewards.isEmpty()) { // end with guild contributions if there are any
            Tween t2 = Tween.call(new RaidSummaryAction(this, guildRewards)).delay(delay);
            game.getTweenManager().add(t2);
            delay += .5f;
        }

        // Scheduled at the last delay, so the full list replaces the single stage row or the
        // summary.
        Tween t3 = Tween.call(new RefreshRaidAction(this, rewards, guildRewards)).delay(delay);
        game.getTweenManager().add(t3);
    }

    /**
     * Redraws the whole table, with the guild summary on top when present and then one row per
     * stage, newest first. The list is reversed in place and row labels count down from its size,
     * so three stages give rows labeled 3, 2 and 1. An empty stage list leaves only the summary,
     * or nothing.
     */
    void showRewards(List<RaidOutcome> rewards, boolean animated, Collection<RewardDrop> guildRewards) {
        this.rewardTable.clearChildren();
        // Reset so widgets counting through the context start from zero on each redraw.
        this.shownCount = 0;

        if (!guildRewards.isEmpty()) { // summary section with guild rewards if there are any
            final RewardListWidget summary = new RewardListWidget(this.skin, this.context);
            summary.showRewards(guildRewards, animated, true);
            this.rewardTable.add(summary).padBottom(UiIconPaths.scaleDp(10));
            this.rewardTable.row();
        }

        int count = rewards.size();
        Collections.reverse(rewards);
        for (RaidOutcome stage : rewards) {
            final RewardRowWidget sweep = new RewardRowWidget(this.skin, count, stage.expEarned, stage.goldEarned, this.context);
            sweep.showRewards(stage.loot, animated, true);
            this.rewardTable.add(sweep).padBottom(UiIconPaths.scaleDp(10));
            this.rewardTable.row();
            count--;
        }
    }

    /**
     * True for any stone item, except when the player owns the matching unit at 5 or more stars.
     * For example, a stone for a 3-star owned unit or an unowned unit counts, but one for a 5-star
     * unit does not.
     */
    static boolean isStoneReward(RewardDrop loot) {
        if (ItemStats.getCategory(loot.itemType).equals(ItemCategory.STONE) && game.getUser().getUnitData(ItemUsage.getStoneType(loot.itemType)) != null) {
            return game.getUser().getUnitData(ItemUsage.getStoneType(loot.itemType)).getStars() < 5;
        }
        else if (ItemStats.getCategory(loot.itemType).equals(ItemCategory.STONE)) {
            return true;
        }
        return false;
    }

    public int getStageCount() {
        return this.stageCount;
    }

    /**
     * Compares the player's counter for this level's elite-reset key with the daily maximum for
     * that key; equal or higher means no uses are left.
     */
    boolean hasDailyUsesLeft() {
        String cornerstoneKey = CampaignStats.getEliteResetKey(this.raidInfo.getCurrentLevel(), this.raidInfo.getTotalLevels());
        return game.getUser().getStringCounter(cornerstoneKey) < DailyLimits.getMaxDailyUses(game.getUser(), cornerstoneKey);
    }

    // first VIP level above the player's that grants more elite resets, or -1 if there is none
    static int findNextEliteResetLevel() {
        int currentLevel = game.getUser().getVipLevel();
        int currentUses = VIPStats.getValue(currentLevel, BonusType.ELITE_RESET);

        // Scans the levels from current+1 up to and including getMaxLevel(), the top VIP level.
        for (int ii = currentLevel + 1; ii <= VIPStats.getMaxLevel(); ii++) {
            // For example, at VIP 2 with 1 reset, where VIP 3 gives 1 and VIP 4 gives 2, the
            // result is 4.
            if (VIPStats.getValue(ii, BonusType.ELITE_RESET) > currentUses) {
                return ii;
            }
        }

        return -1;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
