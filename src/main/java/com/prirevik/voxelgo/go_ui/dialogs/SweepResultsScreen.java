/*
 * Runs a multi-campaign raid plan, reports it to the server and plays back the results. The
 * constructor gets the campaigns from CampaignManager, gathers every campaign's stage outcomes
 * into one list and sends a RaidAllCampaign. It then schedules tweens that show each stage row in
 * turn and finally the full list through showRewards. SweepResultsContext gives reward widgets
 * access to this screen's stone total and shown counter.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static app.SupportUtils.game;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.RewardGroup;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RaidAllCampaign;
import com.prirevik.voxelgo.network.messages.RaidCampaign;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SweepResultsScreen extends BaseDialog {

    /**
     * Holds one stage row during playback and the full list after the final redraw.
     */
    Table rewardTable;
    /**
     * Stone quantities counted before playback; starts at 0.
     */
    int stoneTotal;

    int shownCount = 0;
    SweepContext context;

    public SweepResultsScreen(RewardGroup selectedRewards, EventBonusManager bonusManager) {
        super(UiResources.sweepResultsTitle.toString());
        this.rewardTable = new Table();
        this.context = new SweepResultsContext(this);

        this.contentTable.pad(UiIconPaths.scaleDp(15));
        this.contentTable.add(this.rewardTable).expand().fill().maxHeight(UiIconPaths.heightPercent(60));
        // Stays empty if the plan fails; otherwise it receives every campaign's outcomes.
        List<RaidOutcome> rewards = new ArrayList<RaidOutcome>();

        try {
            // If this throws ClientErrorException, no RaidAllCampaign is sent and the error is
            // shown instead of the animation.
            List<RaidCampaign> bonusInfo = CampaignManager.runRaidPlan(game.getUser(), game.getGuild(), selectedRewards, bonusManager);
            // Outcomes are appended campaign by campaign, keeping each campaign's stage order.
            for (RaidCampaign temp : bonusInfo) {
                rewards.addAll(temp.outcomes);
            }
            RaidAllCampaign multiSweep = new RaidAllCampaign();
            multiSweep.results.addAll(bonusInfo);
            multiSweep.specialEvents.b = bonusManager.collectTrackedTimes(multiSweep.specialEvents.c);
            game.getNetwork().send(multiSweep);
        } catch (ClientErrorException e) {
            game.getScreenManager().getNotifier().showError(e);
            // Returning here skips the animation and leaves the reward table empty.
            return;
        }

        // start animation
        this.animateRewards(rewards, new ArrayList<RewardDrop>());
    }

    /**
     * A stone counts unless the player owns its unit at 5 stars or more; non-stone items never
     * count.
     */
    static boolean isStoneReward(RewardDrop loot) {
        if (ItemStats.getCategory(loot.itemType) == ItemCategory.STONE && game.getUser().getUnitData(ItemUsage.getStoneType(loot.itemType)) != null) {
            return game.getUser().getUnitData(ItemUsage.getStoneType(loot.itemType)).getStars() < 5;
        }
        else if (ItemStats.getCategory(loot.itemType) == ItemCategory.STONE) {
                return true;
            }
        return false;
    }

    /**
     * Uses the same schedule as the single-raid dialog: stage rows 0.5 s apart, an optional guild
     * summary, then a full redraw. The constructor passes an empty guild list, so with four stages
     * the rows show at 0, 0.5, 1.0 and 1.5 s and the full list at 2.0 s.
     */
    private void animateRewards(List<RaidOutcome> rewards, Collection<RewardDrop> guildRewards) {
        // count stones
        for (RaidOutcome stage : rewards) {
            for (RewardDrop loot : stage.loot) {
                if (loot.quantity > 0 && isStoneReward(loot)) {
                    this.stoneTotal += loot.quantity;
                }
            }
        }

        float delay = 0.0f;
        int currentStage = 1;
        float transitionPerStage = 0.34f;
        // alphaPoint goes 1.0, 0.66, 0.32 and so on, passed as each stage action's last argument.
        float alphaPoint = 1.0f;

        for (RaidOutcome stage : rewards) {
            Tween t = Tween.call(new StageRewardAction(this, currentStage, stage, alphaPoint)).delay(delay);
            game.getTweenManager().add(t);
            delay += .5f;
            currentStage++;
            alphaPoint -= transitionPerStage;
        }

        if (!guildRewards.isEmpty()) { // end with guild contributions if there are any
            Tween t2 = Tween.call(new SummaryRewardAction(this, guildRewards)).delay(delay);
            game.getTweenManager().add(t2);
            delay += .5f;
        }

        Tween t3 = Tween.call(new RefreshResultsAction(this, rewards, guildRewards)).delay(delay);
        game.getTweenManager().add(t3);
    }

    /**
     * Rebuilds the full list, with the guild summary first if present and then stage rows newest
     * first. The stage list is reversed in place and labels count down from its size, so two
     * stages give rows labeled 2 then 1.
     */
    void showRewards(List<RaidOutcome> rewards, boolean animated, Collection<RewardDrop> guildRewards) {
        this.rewardTable.clearChildren();
        // Reset before rows are created, so counting through the context restarts at zero.
        this.shownCount = 0;

        if (!guildRewards.isEmpty()) { // summary section with guild rewards if there are any
            final RewardListWidget summary = new RewardListWidget(this.skin, this.context);
            summary.showRewards(guildRewards, false, true);
            this.rewardTable.add(summary).padBottom(UiIconPaths.scaleDp(10));
            this.rewardTable.row();
        }

        int count = rewards.size();
        Collections.reverse(rewards);
        for (RaidOutcome stage : rewards) {
            final RewardRowWidget sweep = new RewardRowWidget(this.skin, count, stage.expEarned, stage.goldEarned, this.context);
            sweep.showRewards(stage.loot, false, true);
            this.rewardTable.add(sweep).padBottom(UiIconPaths.scaleDp(10));
            this.rewardTable.row();
            count--;
        }
    }
}
