/*
 * Skill-selection handler whose select does nothing, so the UnitViewTest combat panel that
 * receives it does not react to selection.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectionHandler;

final class UnitViewNoopListener implements SkillSelectionHandler {
    private UnitViewTest screen;

    UnitViewNoopListener(UnitViewTest test) {
        this.screen = test;
    }

    @Override
    public final void select(HeroSkillPanel unitView, BattleUnit unit) {
    }
}
