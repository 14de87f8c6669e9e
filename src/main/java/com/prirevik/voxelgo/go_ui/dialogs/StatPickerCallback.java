/*
 * Receives the stat chosen in the picker and writes it as the label of the picker button, where
 * StatAddListener later reads it back as the stat to add.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.debug.panel.ValueCallback;

final class StatPickerCallback implements ValueCallback {

    private StatPickerListener owner;

    StatPickerCallback(StatPickerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // The cast holds because StatPickerListener fills the picker only with strings.
        final String result = (String) value;
        this.owner.nameButton.setText(result);
    }
}
