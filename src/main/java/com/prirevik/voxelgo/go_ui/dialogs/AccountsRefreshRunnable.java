/*
 * Runnable that redraws a SocialAccountsDialog after a link change. It first asks the dialog's
 * accounts screen to refresh its list, if the dialog has one, and then rebuilds the dialog itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class AccountsRefreshRunnable implements Runnable {
    private SocialAccountsDialog dialog;

    AccountsRefreshRunnable(SocialAccountsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if(this.dialog.refreshCallback != null) {
            this.dialog.refreshCallback.refreshAccounts();
        }

        this.dialog.refresh();
    }
}
