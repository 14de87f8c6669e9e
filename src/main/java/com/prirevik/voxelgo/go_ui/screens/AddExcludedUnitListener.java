/*
 * Opens a unit picker over the simulator's shared unit pool when the add button changes; the
 * chosen unit then flows through a pick callback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.debug.panel.UnitPicker;

final class AddExcludedUnitListener extends ChangeListener {
    /**
     * Kept package-visible so the pick callback can append a row to this dialog.
     */
    final ExcludedUnitsDialog dialog;

    AddExcludedUnitListener(ExcludedUnitsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        (new UnitPicker<>("Select Unit", RandomCombatSimulatorScreen.unitPool, new ExcludedUnitPickedListener(this), 1)).show();
    }
}
