/*
 * Completes the max auto-promote request: on success it posts a ResponseRunnable with the reply to
 * the render thread, and on failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Map;

/**
 * Holds the unit's pre-request rarity, level and costs until the server answers the auto-promote
 * request.
 */
final class SendResponseCallback implements GameCallback {
   /**
    * Package-visible so ResponseRunnable can reach the request's window.
    */
   final SendRequestClickListener request;
   final RarityTier rarity;
   final int level;
   final Map costs;

   SendResponseCallback(SendRequestClickListener request, RarityTier rarity, int level, Map costs) {
      this.request = request;
      this.rarity = rarity;
      this.level = level;
      this.costs = costs;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         Gdx.app.postRunnable(new ResponseRunnable(this, result));
      }

   }
}
