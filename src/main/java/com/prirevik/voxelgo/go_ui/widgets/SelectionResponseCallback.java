/*
 * Receives the promote reply and, only on success, queues a SelectionResponseRunnable on the
 * render thread; unlike the other response callbacks it keeps no level value.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Map;

final class SelectionResponseCallback implements GameCallback {
   final SelectionListener selection;
   final RarityTier rarity;
   final Map costs;

   SelectionResponseCallback(SelectionListener selection, RarityTier rarity, Map costs) {
      this.selection = selection;
      this.rarity = rarity;
      this.costs = costs;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         Gdx.app.postRunnable(new SelectionResponseRunnable(this, result));
      }

   }
}
