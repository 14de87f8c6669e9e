/*
 * Tween callback that, once the chest drop timeline reaches it, starts the chest's idle glow and
 * tap sequence.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ChestOpenCallback implements aurelienribon.tweenengine.TweenCallback {
   private MegaRaidResultsScreen screen;

   ChestOpenCallback(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      this.screen.startIdleGlow();
   }
}
