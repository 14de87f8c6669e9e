/*
 * When a unit row's remove button changes, removes that unit from the shared excluded list and
 * deletes its row from the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.UnitType;

final class RemoveExcludedUnitListener extends ChangeListener {
    private ExcludedUnitsDialog dialog;
    private UnitType unit;
    private Table row;

    RemoveExcludedUnitListener(ExcludedUnitsDialog dialog, UnitType unit, Table row) {
        super();
        this.dialog = dialog;
        this.unit = unit;
        this.row = row;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // With false, matching uses equals rather than identity, and only the first matching entry
        // is removed.
        RandomCombatSimulatorScreen.excludedTypes.removeValue(this.unit, false);
        this.dialog.contentTable.removeActor(this.row);
    }
}
