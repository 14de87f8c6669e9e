/*
 * Handles a tap on the max-ascend XP badge. It runs three checks in order and shows the error for
 * the first one that fails. If all pass, it hides the panel and opens a reward summary dialog.
 * That dialog's AscendConfirmCallback reaches the panel's hero, unit and widgets through this
 * listener's panel field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class AscendClickListener extends VisibleClickListener {
    final AscendPanel panel;

    AscendClickListener(AscendPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        // This check runs first. A max XP of zero or less means the hero can take no more toward
        // the content's max rarity, so the empty-XP and tier checks are never reached in that
        // case.
        if (HeroEssenceHelper.getMaxXpForRarity(SupportUtils.game.getUser(), this.panel.hero, ContentHelper.getContentStats().getMaxRarity(), this.panel.unit) <= 0) {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.MAX_ESSENCE_RARITY);
        } else if (SupportUtils.game.getUser().getResource(ResourceType.HERO_XP) == 0L) {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.missingResourceError(SupportUtils.game.getUser(), ResourceType.HERO_XP));
        } else if (!HeroEssenceHelper.isEssenceTierUnlocked(this.panel.unit, this.panel.hero)) {
            SupportUtils.game.getScreenManager().getNotifier().showError(new ClientErrorException(ActionError.ASCEND_PREVIOUS_TIER_ESSENCES));
        } else {
            // The panel object is only hidden, not discarded. AscendConfirmCallback later
            // refreshes this same instance when the request succeeds.
            this.panel.hide();
            // The callback keeps this listener, not the panel directly, and reads
            // clickListener.panel whenever it needs hero, unit or widgets.
            RewardSummaryDialog rewardsDialog = new RewardSummaryDialog(UiResources.ascendConfirmTitle, new AscendConfirmCallback(this));
            rewardsDialog.show();
        }
    }
}
