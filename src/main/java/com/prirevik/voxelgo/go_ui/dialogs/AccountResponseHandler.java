/*
 * One-shot listener for the GetServers reply. It hands the ServersResponse to Gdx.app.postRunnable
 * so showServers runs on the libGDX render thread, then unregisters itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.GetServers;
import com.prirevik.voxelgo.network.messages.ServersResponse;

final class AccountResponseHandler implements MessageListener {
   final AccountDebugPanel panel;
   private GetServers request;

   AccountResponseHandler(AccountDebugPanel panel, GetServers request) {
      this.panel = panel;
      this.request = request;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      // The cast relies on this listener being registered only for ServersResponse, as
      // AccountDebugPanel does.
      ServersResponse response = (ServersResponse)message;
      Gdx.app.postRunnable(new AccountRefreshRunnable(this, response));
      // After removal, later ServersResponse messages for this request no longer reach the panel.
      this.request.removeHandler(response.getClass());
   }
}
