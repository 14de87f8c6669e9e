/*
 * Fill-parent layer holding the reward glow. It invalidates itself after each layout, so layout
 * repeats every frame, and act keeps its y equal to the chest stack's y.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RewardLayerTable extends Table {
   private MegaRaidResultsScreen screen;

   RewardLayerTable(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void layout() {
      super.layout();
      this.invalidate();
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.screen.rewardLayer.setPosition(0.0F, this.screen.chestStack.getY());
   }
}
