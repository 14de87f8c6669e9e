/*
 * Callback for the surrender confirmation dialog. The first button calls close on the dialog; the
 * second sends the surrender request for the current match and pops screens back to WarMapScreen.
 * Any other result does nothing.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.war2.WarMapScreen;

final class SurrenderDialogListener implements IntCallback {
    private SurrenderListener listener;
    private ChoiceDialog dialog;

    SurrenderDialogListener(SurrenderListener listener, ChoiceDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.FIRST) {
            this.dialog.close();
            return;
        }
        if (result == ConfirmDialogResult.SECOND) {
            ServerRequests.surrenderWar(SupportUtils.game.getCurrentMatch());
            SupportUtils.game.getScreenManager().popToScreen(WarMapScreen.class);
        }
    }
}
