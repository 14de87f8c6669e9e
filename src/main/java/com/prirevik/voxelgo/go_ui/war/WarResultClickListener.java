/*
 * Button handler for the war result dialog: a click sends the claim request for the war reward and
 * hides the dialog at once, without waiting for the server reply.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarResult;

final class WarResultClickListener extends VisibleClickListener {
   private WarResultDialog owner;
   private WarResult result;

   WarResultClickListener(WarResultDialog owner, WarResult result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void onClick(InputEvent event) {
      ServerRequests.claimWarReward(this.result);
      this.owner.hide();
   }
}
