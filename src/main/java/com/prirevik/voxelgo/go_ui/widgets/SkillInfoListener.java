/*
 * Opens the skill-detail tab on the screen held by the row's panel and passes it the name of a
 * subclass chosen by the slot's rarity. RARITY_RED gets the primary choice, and every other rarity
 * gets its opposite or paired counterpart.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailMode;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class SkillInfoListener extends VisibleClickListener {
    private SkillRow row;
    private SkillUpgradePanel panel;
    private UnitData unit;
    private ItemRarity rarity;

    SkillInfoListener(SkillRow row, SkillUpgradePanel panel, UnitData unit, ItemRarity rarity) {
        this.row = row;
        this.panel = panel;
        this.unit = unit;
        this.rarity = rarity;
    }

    @Override
    public final void onClick(InputEvent event) {
        // With a subclass, the primary choice is the unit's faction and the counterpart is its
        // opposite; without one, both come from the default and default paired subclasses of the
        // unit type.
        if (HeroEssenceHelper.hasSubclass(this.unit)) {
            this.row.panel.screen.showFormatted(HeroDetailMode.SKILL_DETAIL_TAB,
                (this.rarity == ItemRarity.RARITY_RED
                    ? this.unit.getFaction()
                    : HeroEssenceHelper.getOppositeSubclass(this.unit.getFaction())).name());
        } else {
            this.row.panel.screen.showFormatted(HeroDetailMode.SKILL_DETAIL_TAB,
                (this.rarity == ItemRarity.RARITY_RED
                    ? HeroEssenceHelper.getDefaultSubclass(this.unit.getUnitType())
                    : HeroEssenceHelper.getDefaultPairedSubclass(this.unit.getUnitType())).name());
        }
    }
}
