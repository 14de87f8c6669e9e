/*
 * Click handler for a skill row that passes its stored ability, unit and rarity straight to the
 * static level-up routine, with no dialog or resource check before the call.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

/**
 * Upgrades the ability by exactly one level per click through SkillRow.levelUpSkill; state is
 * held but not read.
 */
final class UpgradeListener extends VisibleClickListener {
    private SkillRow owner;
    private SkillUpgradePanel state;
    private AbilityType request;
    private UnitData unit;
    private ItemRarity target;

    UpgradeListener(SkillRow owner, SkillUpgradePanel state, AbilityType request, UnitData unit, ItemRarity target) {
        this.owner = owner;
        this.state = state;
        this.request = request;
        this.unit = unit;
        this.target = target;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The fixed count of 1 differs from SkillUpgradeDialogCallback, which passes level minus
        // offset for multi-level upgrades.
        SkillRow.levelUpSkill(this.owner, this.request, this.unit, this.target, 1);
    }
}
