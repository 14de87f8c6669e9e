/*
 * Click handler that works out which faction and tier a rarity upgrade refers to, then asks the
 * hero detail screen to show them in RARITY mode by name.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailMode;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Tier;

final class RarityUpgradeListener extends VisibleClickListener {
    private SkillRow owner;

    private SkillUpgradePanel state;
    private ItemRarity target;
    private UnitData unit;

    RarityUpgradeListener(SkillRow owner, SkillUpgradePanel state, ItemRarity target, UnitData unit) {
        this.owner = owner;
        this.state = state;
        this.target = target;
        this.unit = unit;
    }

    @Override
    public final void onClick(InputEvent event) {
        HeroClass faction;
        // RARITY_RED uses the unit's own faction; every other rarity uses the opposite subclass
        // that HeroEssenceHelper returns.
        if (this.target == ItemRarity.RARITY_RED) {
            faction = this.unit.getFaction();
        } else {
            faction = HeroEssenceHelper.getOppositeSubclass(this.unit.getFaction());
        }

        Tier minSubclassTier = HeroEssenceHelper.getMaxAttachableTier(this.unit, faction);
        // Takes the tier one position after the maximum attachable tier, so the array from
        // getValues() must hold an entry past that tier's ordinal.
        Tier maxSubclassTier = Tier.getValues()[minSubclassTier.ordinal() + 1];

        this.owner.panel.screen.showFormatted(HeroDetailMode.RARITY, faction.name(), maxSubclassTier.name());
    }
}
