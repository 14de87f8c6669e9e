/*
 * When fired, shows a QuantityDialog for the stored unit, tagged "giveThreat" and preset to the
 * amount still missing up to 100 threat.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class GiveThreatListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    GiveThreatListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The preset is 100 minus the current threat, truncated by the int cast. Threat 80.9 gives
        // 19.1, which becomes 19; threat over 100 gives a negative preset.
        new QuantityDialog((int) (100.0f - this.unit.getThreat()), this.unit, "giveThreat").show();
    }
}
