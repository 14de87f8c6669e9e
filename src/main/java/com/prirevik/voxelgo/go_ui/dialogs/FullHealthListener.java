/*
 * When fired, sets the stored unit's threat (not its health) to exactly 100 and then calls hide(2,
 * true) on the owning debug window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class FullHealthListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    FullHealthListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // This is an absolute assignment, so the result is 100 whatever the unit's threat was
        // before.
        this.unit.setThreat(100.0f);
        this.owner.hide(2, true);
    }
}
