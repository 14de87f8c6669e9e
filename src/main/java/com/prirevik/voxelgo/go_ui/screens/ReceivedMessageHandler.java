/*
 * Listens for the reply to a guild member info request made for BasicChestsScreen. Each reply is
 * cast to BasicGuildMemberInfoResponse, so any other message type raises ClassCastException. The
 * reply is then handed to the libGDX render thread through Gdx.app.postRunnable.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.BasicGuildMemberInfoResponse;
import com.prirevik.voxelgo.network.messages.RequestBasicGuildMemberInfoMessage;

final class ReceivedMessageHandler implements MessageListener {
   final BasicChestsScreen owner;
   private RequestBasicGuildMemberInfoMessage message;

   ReceivedMessageHandler(BasicChestsScreen owner, RequestBasicGuildMemberInfoMessage message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public final void onReceive(Connection connection, Message received) {
      BasicGuildMemberInfoResponse response = (BasicGuildMemberInfoResponse)received;
      Gdx.app.postRunnable(new PostMessageRunnable(this, response));
      // The handler is removed only after the reply is posted, keyed by the reply's runtime class.
      this.message.removeHandler(response.getClass());
   }
}
