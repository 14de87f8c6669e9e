/*
 * When fired, shows a QuantityDialog for the stored unit, preset to 100 and tagged "changeHP";
 * this listener itself applies no change.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class ChangeHpListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    ChangeHpListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The starting quantity is the constant 100 and is not derived from the unit's current or
        // maximum HP.
        new QuantityDialog(100, this.unit, "changeHP").show();
    }
}
