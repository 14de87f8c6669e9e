/*
 * Tween callback that makes a revealed card fully opaque in one step, 0.2 s into its flight from
 * the chest to its slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class ItemFadeInCallback implements aurelienribon.tweenengine.TweenCallback {
   private MegaRaidResultsScreen screen;
   private Actor item;

   ItemFadeInCallback(MegaRaidResultsScreen screen, Actor item) {
      this.screen = screen;
      this.item = item;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      this.item.getColor().a = 1.0F;
   }
}
