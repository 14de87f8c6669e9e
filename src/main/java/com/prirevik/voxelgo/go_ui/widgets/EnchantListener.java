/*
 * Handles a click on the enchant button by running two checks in order: the hero's rarity, then
 * the slot's star count. The first failed check shows its error on the top screen and stops. If
 * both pass, the enchant slider dialog opens for that slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.enchant.EnchantSliderDialog;

final class EnchantListener extends VisibleClickListener {
    private GearDetailPanel panel;

    EnchantListener(GearDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Can the hero enchant right now?
        if(!RewardSource.isEnchantableRarity(this.panel.hero)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(com.prirevik.voxelgo.errors.ActionError.HERO_NOT_ENCHANTING_RARITY);
            return;
        }
        
        // Is the hero max enchanted?
        ClientStateData slot = this.panel.hero.getSkillSlotMap().get(this.panel.heroRef);
        // A count equal to or above the maximum is blocked. For example, if the maximum were 5, a
        // slot at 5 stars would show the error.
        if(slot.getCount() >= EnchantmentStats.getMaxStars()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(com.prirevik.voxelgo.errors.ActionError.AT_MAX_ENCHANTMENT);
            return;
        }
        
        
        EnchantSliderDialog dialog = new EnchantSliderDialog(
            this.panel.hero,
            this.panel.hero.getSkillSlotMap().get(this.panel.heroRef),
            this.panel.heroRef
        );
        
        dialog.show();
    }
}
