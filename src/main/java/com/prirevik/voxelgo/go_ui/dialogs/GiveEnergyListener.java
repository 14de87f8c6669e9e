/*
 * When fired, shows a QuantityDialog for the stored unit, tagged "giveEnergy" and preset to the
 * amount still missing up to 100 energy.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class GiveEnergyListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    GiveEnergyListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The preset is 100 minus the current energy, cast to int and so truncated toward zero.
        // Energy 37.6 gives 62.4, which becomes 62; energy above 100 gives a negative preset.
        new QuantityDialog((int) (100.0f - this.unit.getEnergy()), this.unit, "giveEnergy").show();
    }
}
