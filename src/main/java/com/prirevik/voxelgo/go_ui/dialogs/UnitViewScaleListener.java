package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectionHandler;

/**
 * Tap handler that toggles the displayed health between the base max HP and 1, giving a visible change
 * on each tap.
 */
final class UnitViewScaleListener implements SkillSelectionHandler {
    private UnitViewTest screen;

    UnitViewScaleListener(UnitViewTest test) {
        this.screen = test;
    }

    @Override
    public final void select(HeroSkillPanel unitView, BattleUnit unit) {
        // Below 5 health counts as the low state, so the bar is refilled to the base max HP.
        if(unitView.getHpRatio() < 5.f) {
            unitView.updateHealth(unit.getUndebuffedMaxHP(), unit.getUndebuffedMaxHP(), true);
        }
        else {
            unitView.updateHealth(1, unit.getUndebuffedMaxHP(), true);
        }
    }
}
