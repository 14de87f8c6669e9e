/*
 * Handles a BonusType chosen in the dialog: it closes the dialog, stores the choice in the hero's
 * equipmentBySlot under the gear rank's string form, then reads it back from the map to label the
 * button that opened the dialog.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.go_ui.screens.EnumSelectionDialog;
import com.prirevik.voxelgo.go_ui.screens.SelectionCallback;
import com.prirevik.voxelgo.network.messages.BonusType;

final class PickerResultListener implements SelectionCallback {

    private PickerButtonListener picker;

    PickerResultListener(PickerButtonListener picker) {
        this.picker = picker;
    }

    @Override
    public final void onSelect(EnumSelectionDialog dialog, Enum object) {
        BonusType stat = (BonusType) object;
        dialog.close();
        this.picker.editor.hero.equipmentBySlot.put(this.picker.skill.toString(), stat);
        this.picker.button.setText(this.picker.editor.hero.equipmentBySlot.get(this.picker.skill.toString()).name());
    }

}
