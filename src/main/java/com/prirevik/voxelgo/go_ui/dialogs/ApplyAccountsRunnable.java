/*
 * Applies a received account list on the render thread. It stores the list on the screen, resets
 * the screen to default mode, and then rebuilds the account cards, so the cards are drawn from the
 * new list.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ExistingUserInfos;

final class ApplyAccountsRunnable implements Runnable {

    private AccountsResponseListener listener;
    private ExistingUserInfos response;

    ApplyAccountsRunnable(AccountsResponseListener listener, ExistingUserInfos response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        listener.screen.accounts = response;
        listener.screen.mode = ManageAccountsMode.DEFAULT;
        listener.screen.refreshContent();
    }
}
