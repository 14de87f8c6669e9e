/*
 * Choice dialog used to confirm a surrender. It overrides close with an empty body and stays open
 * when the user clicks outside it, and the third constructor argument is not stored.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;

final class SurrenderConfirmDialog extends ChoiceDialog {
    private SurrenderListener listener;

    SurrenderConfirmDialog(SurrenderListener listener, CharSequence title, boolean option) {
        super(title, true);
        this.listener = listener;
    }

    @Override
    public final void close() {
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        // Returning false keeps the dialog open on clicks outside it.
        return false;
    }
}
