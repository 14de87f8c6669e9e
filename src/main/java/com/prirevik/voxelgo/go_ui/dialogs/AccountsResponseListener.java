/*
 * Receives the server's reply to an existing-accounts request and posts it to the libGDX render
 * thread, where a runnable stores the accounts on the screen and redraws the account list.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.GetExistingUsers;

final class AccountsResponseListener implements MessageListener {

    final ManageAccountsScreen screen;
    private GetExistingUsers request;

    AccountsResponseListener(ManageAccountsScreen screen, GetExistingUsers request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection connection, Message object) {
        // The cast relies on this listener being registered only for ExistingUserInfos replies, as
        // refreshAccounts does.
        final ExistingUserInfos newValue = (ExistingUserInfos) object;
        Gdx.app.postRunnable(new ApplyAccountsRunnable(this, newValue));
        // Removing the handler after the first reply keeps later replies of this type from
        // reaching the screen through this request.
        request.removeHandler(newValue.getClass());
    }
}
