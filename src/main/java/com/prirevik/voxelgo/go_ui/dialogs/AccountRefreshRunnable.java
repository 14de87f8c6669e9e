/*
 * Applies a server-list reply to its panel when run, and skips the update when the panel has no
 * skin or is hidden, so a closed panel is not rebuilt.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.BaseModalWindow.WindowState;
import com.prirevik.voxelgo.network.messages.ServersResponse;

final class AccountRefreshRunnable implements Runnable {
    private AccountResponseHandler handler;
    private ServersResponse response;

    AccountRefreshRunnable(AccountResponseHandler handler, ServersResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.handler.panel.skin != null && this.handler.panel.getState() != WindowState.HIDDEN) {
            this.handler.panel.showServers(this.response);
        }
    }
}
