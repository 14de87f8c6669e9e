/*
 * Receives a skill panel's tap together with the unit the panel is bound to at that moment.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.BattleUnit;

public interface SkillSelectionHandler {
   void select(HeroSkillPanel panel, BattleUnit unit);
}
