/*
 * When fired, calls hide(2, true) on the owning debug window and then adds a new SimpleStunBuff to
 * the stored unit.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class StunSelfListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    StunSelfListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The hide call comes before the buff is added, the same order the all-units stun listener
        // uses.
        this.owner.hide(2, true);
        // The unit is passed as both the target and the source of its own stun.
        this.unit.addBuff(new SimpleStunBuff(), this.unit);
    }
}
