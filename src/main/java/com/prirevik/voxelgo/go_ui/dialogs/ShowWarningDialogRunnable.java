/*
 * Builds the notice popup that the accounts screen posts on its first show in WARNING mode, with
 * the account warning message and a dismiss button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowWarningDialogRunnable implements Runnable {

    private ManageAccountsScreen screen;

    ShowWarningDialogRunnable(ManageAccountsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ChoicePopup warningDialog = new ChoicePopup(UiResources.NOTICE_TITLE.toString(), true)
                .setText(UiResources.ACCOUNT_WARNING_MESSAGE).setButtonText(UiResources.DISMISS);
        warningDialog.finishBuild();
    }
}
