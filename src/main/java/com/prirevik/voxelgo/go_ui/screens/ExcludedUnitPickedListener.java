/*
 * Receives the unit chosen in the picker, records it in the shared excluded list and appends a
 * matching row to the open dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.panel.ValueCallback;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ExcludedUnitPickedListener implements ValueCallback {
    private AddExcludedUnitListener listener;

    ExcludedUnitPickedListener(AddExcludedUnitListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        // The cast throws if the picker hands back any other type.
        UnitType unit = (UnitType)value;
        RandomCombatSimulatorScreen.excludedTypes.add(unit);
        this.listener.dialog.addExcludedRow(unit);
    }
}
