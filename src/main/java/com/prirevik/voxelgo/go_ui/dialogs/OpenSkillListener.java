/*
 * When fired, opens a ChangePositionDialog for the stored unit, passing the owner window twice;
 * this listener changes and hides nothing itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class OpenSkillListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    OpenSkillListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The owner is the first and the third constructor argument, with the unit between them.
        new ChangePositionDialog(this.owner, this.unit, this.owner).show();
    }
}
