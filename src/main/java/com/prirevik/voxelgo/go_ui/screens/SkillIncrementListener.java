/*
 * Plus button of a SkillRow: raises the unit's upgrade level for one rarity by one, then sends the
 * whole edited unit in a DebugEditHeroes command through SupportUtils.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class SkillIncrementListener extends VisibleClickListener {

    private SkillRow row;
    private DebugHeroEditorScreen context;
    private UnitData unit;
    private ItemRarity skill;

    SkillIncrementListener(SkillRow row, DebugHeroEditorScreen context, UnitData unit, ItemRarity skill) {
        this.row = row;
        this.context = context;
        this.unit = unit;
        this.skill = skill;
    }

    @Override
    public void onClick(InputEvent event) {
        // There is no upper bound here, so 4 becomes 5; SkillRow disables this button when the
        // level is 0 or less, or has reached the unit's level.
        unit.setUpgradeLevel(skill, unit.getUpgradeLevel(skill) + 1);

        // Each command carries only this one hero, converted after the change so that it holds the
        // raised level.
        DebugEditHeroes editCmd = new DebugEditHeroes();
        editCmd.heroes.add(MessageConverter.toNetworkUnitData(unit));
        SupportUtils.sendDebugCommand(editCmd);
    }
}
