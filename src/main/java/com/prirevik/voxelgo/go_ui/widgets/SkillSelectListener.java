/*
 * Callback receiving the unit and skill chosen when a skill button is tapped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public interface SkillSelectListener {
    void onSkillSelected(BattleUnit unit, SkillInstance skill);
}
