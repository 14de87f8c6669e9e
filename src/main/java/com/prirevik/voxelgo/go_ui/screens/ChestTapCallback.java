/*
 * Tween callback fired from the idle-glow timeline: it swaps the chest to its open drawable, adds
 * the tapped particle effect, then starts revealing drops.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;

final class ChestTapCallback implements aurelienribon.tweenengine.TweenCallback {
   private MegaRaidResultsScreen screen;

   ChestTapCallback(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      Drawable openChest = this.screen.skin.getDrawable(this.screen.openChestIconPath());
      this.screen.chestImage.setDrawable(openChest);
      // Stored on the screen so revealNext can hide this effect after the last drop is taken.
      this.screen.tappedEffect = new ParticleEffectContainer(EffectAtlas.Chest_tapped, false);
      this.screen.chestStack.add(this.screen.tappedEffect);
      this.screen.revealNext();
   }
}
