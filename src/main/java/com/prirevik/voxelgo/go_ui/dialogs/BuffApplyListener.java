/*
 * Change listener that, when fired, takes one buff off one battle unit and then calls hide(2,
 * true) on the owning debug window. The window, unit and buff are all fixed at construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class BuffApplyListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;
    private LabeledBuff buff;

    BuffApplyListener(CombatDebugWindow owner, BattleUnit unit, LabeledBuff buff) {
        this.owner = owner;
        this.unit = unit;
        this.buff = buff;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The removal runs before the hide call, so the buff is already off the unit by the time
        // the window is told to hide.
        this.unit.removeBuff(this.buff);
        this.owner.hide(2, true);
    }
}
