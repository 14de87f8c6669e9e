/*
 * Tap handler on a skill's slot icon that opens a SkillTooltipPanel for the stored ability, rarity
 * and unit. It only shows information and changes no unit data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SkillTooltipPanel;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class SkillInfoListener extends VisibleClickListener {

    private SkillRow row;
    private DebugHeroEditorScreen context;
    private AbilityType skillType;
    private ItemRarity skill;
    private UnitData unit;

    SkillInfoListener(SkillRow row, DebugHeroEditorScreen context, AbilityType skillType, ItemRarity skill, UnitData unit) {
        this.row = row;
        this.context = context;
        this.skillType = skillType;
        this.skill = skill;
        this.unit = unit;
    }

    @Override
    public void onClick(InputEvent event) {
        // Each click builds and shows a fresh panel from the stored references, rather than
        // reusing an earlier one.
        new SkillTooltipPanel(skillType, skill, unit).show();
    }
}
