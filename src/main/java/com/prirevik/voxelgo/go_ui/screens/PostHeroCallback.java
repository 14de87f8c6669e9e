/*
 * Connects the hero picker to the server command. The chosen unit type is sent as a POST_HERO
 * command for the current user, with this object as the result callback. A successful result
 * refreshes the job board screen that owns the slot widget.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.widgets.RarityChangeListener;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.UnitType;

class PostHeroCallback implements RarityChangeListener, GameCallback {
   private JobBoardScreen screen;
   final RewardSlotWidget widget;

   PostHeroCallback(RewardSlotWidget widget, JobBoardScreen screen) {
      this.widget = widget;
      this.screen = screen;
   }

   @Override
   public void onRarityChanged(UnitType newSelection) {
      CommandDispatcher.processPlayerCommand(Command.POST_HERO, newSelection, null, this.widget.screen.gameContext.getUser(), null, null, this);
   }

   @Override
   public void onResult(boolean success, Object resultObject) {
      // A failed result leaves the screen unchanged.
      if (success) {
         this.widget.screen.refresh();
      }
   }
}
