/*
 * Calls the screen's handleInput with a guild member info response when run;
 * ReceivedMessageHandler posts it through Gdx.app.postRunnable, so the call runs on the libGDX
 * application thread.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BasicGuildMemberInfoResponse;

final class PostMessageRunnable implements Runnable {
   private ReceivedMessageHandler handler;
   private BasicGuildMemberInfoResponse message;

   PostMessageRunnable(ReceivedMessageHandler handler, BasicGuildMemberInfoResponse message) {
      this.handler = handler;
      this.message = message;
   }

   @Override
   public final void run() {
      this.handler.owner.handleInput(this.message);
   }
}
