package com.prirevik.voxelgo.go_ui.screens;

/**
 * Fires when the drop animation ends, starting the idle glow.
 */
final class ChestOpenCallback implements a.a.m {
   private MegaRaidResultsScreen screen;

   ChestOpenCallback(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void a(int type) {
      this.screen.startIdleGlow();
   }
}
