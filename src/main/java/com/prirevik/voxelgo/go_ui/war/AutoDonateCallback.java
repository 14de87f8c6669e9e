/*
 * Handles the auto-donate checkbox on the war result dialog. Turning it on first asks for
 * confirmation in a choice dialog, and turning it off sends the account flag change straight to
 * the server. Each path ends with the owning dialog rebuilding its content, whether the request
 * succeeded or the prompt was cancelled, so the checkbox is redrawn from the flag the user object
 * holds at that moment.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;

class AutoDonateCallback implements GameCallback, ToggleListener, IntCallback {
    /**
     * Owning dialog, whose rebuildContent is called after each server reply or cancelled prompt.
     */
    final WarResultDialog dialog;

    AutoDonateCallback(WarResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onToggled(boolean enabled) {
        if(enabled) {
            (new ChoiceDialog(UiResources.autoDonateConfirmTitle, false, false)).setMessage(UiResources.autoDonateConfirmMessage).setFirstText(UiResources.confirmText).setSecondText(UiResources.cancelText).setCallback(this).confirm();
        } else {
            ServerRequests.setFlag(AccountFlag.WAR_V2_AUTO_DONATE, false, this);
        }

    }

    @Override
    public void accept(int choice) {
        if(choice == ConfirmDialogResult.CONFIRM) {
            ServerRequests.setFlag(AccountFlag.WAR_V2_AUTO_DONATE, true, new AutoDonateConfirmCallback(this));
        } else {
            this.dialog.rebuildContent();
        }

    }

    @Override
    public void onResult(boolean success, Object response) {
        this.dialog.rebuildContent();
    }
}
