/*
 * Restores health over two groups: every unit from findEnemiesInBounds and then every unit from
 * findOwnSide gets changeHealth called with its own max HP. After that it calls hide(2, true) on
 * the owner window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import java.util.Iterator;

final class DamageAllListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    DamageAllListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Allies come first, then opponents; whether the acting unit is among its allies depends
        // on findEnemiesInBounds.
        Iterator it = TargetSelector.findEnemiesInBounds(this.unit).iterator();
        while (it.hasNext()) {
            BattleUnit target = (BattleUnit) it.next();
            // The full max HP is passed as a positive delta, e.g. a unit at 40 of 500 HP gets
            // +500; any capping is left to changeHealth.
            target.changeHealth(target.getMaxHP());
        }
        // Reusing the iterator variable is possible because the first loop has run out; a unit
        // that appears in both lists is changed twice.
        it = TargetSelector.findOwnSide(this.unit).iterator();
        while (it.hasNext()) {
            BattleUnit target = (BattleUnit) it.next();
            target.changeHealth(target.getMaxHP());
        }
        // Called once, after both groups are processed.
        this.owner.hide(2, true);
    }
}
