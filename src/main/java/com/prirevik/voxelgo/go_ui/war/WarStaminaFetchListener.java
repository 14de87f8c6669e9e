/*
 * Click listener that asks the server to refresh the war's heroes, passes the given callback
 * along, and then hides the popup.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarStaminaFetchListener extends VisibleClickListener {
   private GameCallback callback;
   private MatchImpl war;
   private WarStaminaPopup window;

   WarStaminaFetchListener(WarStaminaPopup window, MatchImpl war, GameCallback callback) {
      this.window = window;
      this.war = war;
      this.callback = callback;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The request is issued before hide(), so an exception thrown here leaves the popup showing.
      ServerRequests.refreshWarHeroes(this.war, this.callback);
      this.window.hide();
   }
}
