/*
 * Handles a tap on a campaign node. It reads the user's unlock state at tap time. When the tap is
 * allowed it opens the level's map screen with the owner's reward; otherwise it shows an error on
 * the current top screen. The owner and level coordinates are fixed when the listener is made.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.CampaignMapScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class CampaignNodeClickListener extends VisibleClickListener {

    private CampaignNode owner;
    private BattleMode campaignType;
    private int stage;
    private int node;

    CampaignNodeClickListener(CampaignNode owner, BattleMode campaignType, int stage, int node) {
        this.owner = owner;
        this.campaignType = campaignType;
        this.stage = stage;
        this.node = node;
    }

    @Override
    public void onClick(InputEvent event) {
        boolean play = true;
        // An unlocked level for which isValidLevel holds always opens. Any other unlocked level
        // that already has stars opens only if the account has CAMPAIGN_UNLOCKED; without it
        // nothing opens and play is cleared so no sound plays.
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
            // A locked elite level gets the plain locked message if its basic counterpart at the
            // same stage and node has a counter level above 0. Otherwise it gets a message naming
            // that basic level as the one to beat first.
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
        // The button sound plays on every path except the silent one above, the error cases
        // included.
        if (play) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_campaign_node_button");
        }
    }
}
