/*
 * Adapts a ScripBuyDialog to DialogCallback so that completing the callback closes that dialog;
 * ScripBuyDialog hands it to ConfirmBuyListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class CloseScripDialogCallback implements DialogCallback {

    private ScripBuyDialog dialog;

    CloseScripDialogCallback(ScripBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        this.dialog.close();
    }
}
