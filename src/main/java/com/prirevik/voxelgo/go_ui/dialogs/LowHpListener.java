/*
 * When fired, a unit that has at least one skill gets a health change of 30% of its max HP,
 * labelled "30% HP". The owning debug window is hidden in every case.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class LowHpListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    LowHpListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A unit with no skills gets no health change, but the window still hides.
        if (this.unit.getSkills().size > 0) {
            // The change is positive, e.g. 0.3 × 800 max HP = +240, and "30% HP" is passed as its
            // source label.
            this.unit.changeHealthWithSource(this.unit.getMaxHP() * 0.3f, "30% HP");
        }
        this.owner.hide(2, true);
    }
}
