/*
 * Performs, on a delayed run, the open-or-refuse decision for the owning node, reading unlock
 * state, stars and account flags when run executes rather than when it was scheduled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.CampaignMapScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * The automatic open scheduled by CampaignNode in auto-campaign mode. Its branches are the same as
 * CampaignNodeClickListener.onClick, so changes to one should be made in both.
 */
final class CampaignNodeDeferredClick implements Runnable {

    private CampaignNode owner;
    private BattleMode campaignType;
    private int stage;
    private int node;

    CampaignNodeDeferredClick(CampaignNode owner, BattleMode campaignType, int stage, int node) {
        this.owner = owner;
        this.campaignType = campaignType;
        this.stage = stage;
        this.node = node;
    }

    @Override
    public void run () {
        // If the node no longer has a parent by the time the delay ends, the run does nothing at
        // all: no screen, no error, no sound.
        if (owner.getParent() != null) {
            boolean play = true;
            // Unlocked: a level for which isValidLevel holds opens; any other level with stars
            // opens only with CAMPAIGN_UNLOCKED, and without that flag the run stays silent.
            if (CampaignManager.isLevelUnlocked(SupportUtils.game.getUser(), campaignType, stage, node)) {
                if (CampaignManager.isValidLevel(campaignType, stage, node)) {
                    SupportUtils.game.getScreenManager().showScreen(new CampaignMapScreen(campaignType, stage, node, owner.reward));
                } else if (CampaignManager.getStars(SupportUtils.game.getUser(), campaignType, stage, node) != 0
                        && !SupportUtils.game.getUser().hasAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED)) {
                    play = false;
                } else {
                    SupportUtils.game.getScreenManager().showScreen(new CampaignMapScreen(campaignType, stage, node, owner.reward));
                }
            } else {
                // Locked elite levels pick their message by whether the basic level at the same
                // stage and node has a counter level above 0; other locked levels get the plain
                // locked message.
                if (campaignType == BattleMode.CAMPAIGN_ELITE) {
                    int basicStars = SupportUtils.game.getUser().getCounter(BattleMode.CAMPAIGN_BASIC, stage, node).getLevel();
                    if (basicStars > 0) {
                        SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.CAMPAIGN_LEVEL_LOCKED);
                    } else {
                        SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.CAMPAIGN_BEAT_BASIC_FIRST
                                .format(DisplayStringUtil.campaignName(BattleMode.CAMPAIGN_BASIC, stage, node)));
                    }
                } else {
                    SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.CAMPAIGN_LEVEL_LOCKED);
                }
            }
            // The sound plays for opens and errors alike, skipped only on the silent branch.
            if (play) {
                SupportUtils.game.getSoundManager().playRandomVariant("ui_campaign_node_button");
            }
        }
    }
}
