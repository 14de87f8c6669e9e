/*
 * Tween callback at the start of a card's flight that switches a RewardItemCard to its compact
 * slot layout through rebuild; any other actor is left untouched.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class ItemFlipCallback implements aurelienribon.tweenengine.TweenCallback {
   private MegaRaidResultsScreen screen;
   private Actor item;

   ItemFlipCallback(MegaRaidResultsScreen screen, Actor item) {
      this.screen = screen;
      this.item = item;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      if(this.item instanceof RewardItemCard) {
         ((RewardItemCard)this.item).rebuild();
      }
   }
}
