/*
 * Builds the notice popup that the accounts screen posts on its first show in INFO mode, with the
 * account info message and a dismiss button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowInfoDialogRunnable implements Runnable {
    private ManageAccountsScreen screen;

    ShowInfoDialogRunnable(ManageAccountsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ChoicePopup infoDialog = new ChoicePopup(UiResources.NOTICE_TITLE.toString(),
                true).setText(UiResources.ACCOUNT_INFO_MESSAGE).setButtonText(UiResources.DISMISS);
        infoDialog.finishBuild();
    }
}
