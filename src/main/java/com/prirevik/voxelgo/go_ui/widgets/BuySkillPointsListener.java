/*
 * Handles clicks on the buy-skill-points button. A user whose VIP level is below the first level
 * granting that bonus, and who holds no pass or token items, sees a VIP upsell window for that
 * level instead. Everyone else gets the skill-point resource prompt, and a successful purchase
 * rebuilds the panel through BuySkillPointsCallback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.game.objects.UnitData;

final class BuySkillPointsListener extends VisibleClickListener {
    /**
     * Both fields are read by BuySkillPointsCallback to rebuild this panel for this unit after a
     * successful purchase.
     */
    final SkillUpgradePanel panel;
    final UnitData unit;

    BuySkillPointsListener(SkillUpgradePanel pn, UnitData hero) {
        this.panel = pn;
        this.unit = hero;
    }

    @Override
    public final void onClick(InputEvent event) {
        // All three conditions must hold to show the upsell, so any one of a high enough VIP
        // level, a pass or a token leads to the prompt.
        if (SupportUtils.game.getUser().getVipLevel() < VIPStats.findFirstLevel(BonusType.BUY_SKILL_POINTS)
                && SupportUtils.game.getUser().getItemCount(LootItemKind.buySkillPointsPass) <= 0
                && SupportUtils.game.getUser().getItemCount(LootItemKind.buySkillPointsToken) <= 0) {
            new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.BUY_SKILL_POINTS),
                UiResources.vipRequiredText.toString()).show();
            return;
        }
        UiNavHelper.showResourcePrompt(ResourceType.SKILL_POINTS, null, null, new BuySkillPointsCallback(this));
    }
}
