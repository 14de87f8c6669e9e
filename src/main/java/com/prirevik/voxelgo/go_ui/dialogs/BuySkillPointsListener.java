/*
 * Buy button handler for skill points. Depending on the user's VIP bonus and diamonds, it opens a
 * VIP upsell window, sends a purchase request, or prompts for more diamonds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import static app.SupportUtils.game;

final class BuySkillPointsListener extends VisibleClickListener {

    private SkillPointsDialog owner;

    BuySkillPointsListener(SkillPointsDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        PlayerData pd = game.getUser();
        // skillPoints holds the diamond cost of the next purchase, which is checked against the
        // user's diamonds below.
        int skillPoints = SkillPointsDialog.getPurchaseSkillPoints();
        // A bonus value of 0 at the user's VIP level leads to the upsell window instead of a
        // purchase.
        if (VIPStats.getValue(pd.getVipLevel(), BonusType.BUY_SKILL_POINTS) == 0) {
            // lowest VIP level that allows buying skill points
            int vipForBuySkill = 0;
            // Finds the lowest VIP level with the bonus, the top level included. If none has it,
            // level 0 is shown.
            for (int i = 0; i <= VIPStats.getMaxLevel(); i++) {
                // For example, with values 0, 0 and 5 for levels 0 to 2, the loop stops at level
                // 2.
                if (VIPStats.getValue(i,BonusType.BUY_SKILL_POINTS) > 0) {
                    vipForBuySkill = i;
                    break;
                }
            }
            VipUpsellWindow w = new VipUpsellWindow(vipForBuySkill, UiResources.DIALOG_BUY_SKILL_POINTS_VIP_TO_PURCHASE);
            w.show();
        } else {
            if (pd.hasResource(ResourceType.DIAMONDS, skillPoints)) {
                // buySkillPoints takes no callback, so the owner's callback gets true and the
                // dialog rebuilds as soon as this call returns.
                ServerRequests.buySkillPoints();
                if (owner.callback != null) {
                    owner.callback.onResult(true, null);
                }
                owner.rebuild();
            } else {
                UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToSkillPoints", UiResources.NOT_ENOUGH_DIAMONDS);
            }
        }
    }
}
