package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;

/**
 * Rebuilds the campaign map once its stamina prompt is done.
 */
final class PromptCallback implements GameCallback {
   private final CampaignMapScreen screen;

   PromptCallback(CampaignMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onResult(boolean flag, Object value) {
      this.screen.refresh();
   }
}
