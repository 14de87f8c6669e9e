/*
 * Shows the server's list of existing accounts on the manage-accounts screen. It updates that
 * screen when it is already on top and pushes a new one otherwise. Before the client has booted,
 * the message is only stored in pendingUserInfos.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsMode;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;

final class ExistingUserInfosHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        ExistingUserInfos msg = (ExistingUserInfos)message;
        if (this.owner.isBooted())
        {
            // Precedence of the modes: foundAtBoot beats userInitiated, which beats the WARNING
            // default, so a message with both flags true gets INFO.
            int mode = ManageAccountsMode.WARNING;
            if (msg.userInitiated)
            {
                mode = ManageAccountsMode.DEFAULT;
            }
            if (msg.foundAtBoot)
            {
                mode = ManageAccountsMode.INFO;
            }
            if (this.owner.screenManager.getTopScreen() instanceof ManageAccountsScreen)
            {
                ((ManageAccountsScreen)this.owner.screenManager.getTopScreen()).setAccountsAndMode(msg, mode);
            }
            else
            {
                this.owner.screenManager.showScreen(new ManageAccountsScreen(msg, mode));
            }
        }
        else
        {
            // Only the latest message is kept; a second one arriving before boot replaces the
            // first.
            this.owner.pendingUserInfos = msg;
        }
    }

    ExistingUserInfosHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
