/*
 * Adds a new SimpleStunBuff, with the stored unit as its source, to the first five units from
 * findOwnSide and to the first five from findEnemiesInBounds. The owning debug window is hidden
 * before any stun is added.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;

final class StunAllListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    StunAllListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Unlike most listeners here, hide runs first, so the window is already hidden when the
        // buffs are added.
        this.owner.hide(2, true);
        Array opposing = TargetSelector.findOwnSide(this.unit);
        Array allies = TargetSelector.findEnemiesInBounds((GameEntity) this.unit);
        // The fixed bound of 5 caps each list; any units past index 4 get no stun. Lists with
        // fewer than five units are handled by the size checks.
        for (int i = 0; i < 5; i++) {
            // Each unit gets its own buff instance, so no buff object is shared between units.
            if (i < opposing.size) {
                ((BattleUnit) opposing.get(i)).addBuff(new SimpleStunBuff(), this.unit);
            }
            // This check is independent of the one above, so the two lists may have different
            // lengths, e.g. sizes 2 and 5 still stun all seven units.
            if (i < allies.size) {
                ((BattleUnit) allies.get(i)).addBuff(new SimpleStunBuff(), this.unit);
            }
        }
    }
}
