/*
 * Rebuilds the skill upgrade panel for its unit when the skill-point countdown finishes, so the
 * panel is redrawn from the current point count and button states.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;

final class SkillPointsRefreshCallback implements CountdownListener {
    private SkillUpgradePanel panel;
    private UnitData unit;

    SkillPointsRefreshCallback(SkillUpgradePanel panel, UnitData unit) {
        this.panel = panel;
        this.unit = unit;
    }

    @Override
    public final void onCountdownEnd(CountdownLabel countdownLabel) {
        this.panel.rebuild(this.unit);
    }
}
