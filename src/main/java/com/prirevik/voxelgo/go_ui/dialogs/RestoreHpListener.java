/*
 * When fired, calls changeHealth on the stored unit with its full max HP and then calls hide(2,
 * true) on the owning debug window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class RestoreHpListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    RestoreHpListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Max HP is passed as a delta, not set as a value, e.g. a unit at 120 of 600 gets +600;
        // changeHealth decides any cap.
        this.unit.changeHealth(this.unit.getMaxHP());
        this.owner.hide(2, true);
    }
}
