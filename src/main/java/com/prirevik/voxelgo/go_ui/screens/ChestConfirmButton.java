/*
 * Item grant dialog variant that shows only a confirm button, labeled with the shared confirm
 * text. The message and callback pass straight to ItemGrantDialog, and the reset listener is kept
 * alongside them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ItemGrantCallback;
import com.prirevik.voxelgo.go_ui.dialogs.ItemGrantDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ChestConfirmButton extends ItemGrantDialog {
    private ResetListener resetListener;

    ChestConfirmButton(ResetListener resetListener, CharSequence message, ItemGrantCallback callback) {
        super(message, callback);
        this.resetListener = resetListener;
    }

    @Override
    protected final CharSequence getConfirmText() {
        return UiResources.CONFIRM_LABEL;
    }

    @Override
    protected final boolean showCancelButton() {
        return false;
    }
}
