/*
 * Receives the auto-promote reply and, only on success, posts a DispatchResponseRunnable to the
 * libGDX render thread with the reply; on failure nothing happens and no animation plays.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Map;

final class DispatchResponseCallback implements GameCallback {
   /**
    * These fields are package-visible so DispatchResponseRunnable can read them when it runs.
    */
   final DispatchClickListener dispatcher;
   final RarityTier rarity;
   final int level;
   final Map costs;

   DispatchResponseCallback(DispatchClickListener dispatcher, RarityTier rarity, int level, Map costs) {
      this.dispatcher = dispatcher;
      this.rarity = rarity;
      this.level = level;
      this.costs = costs;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         Gdx.app.postRunnable(new DispatchResponseRunnable(this, result));
      }

   }
}
