/*
 * Event listener that flips a WarBankWidget's visibility on each SlotState event; it never reads
 * the event, so any event toggles the widget.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.SlotState;

final class ScreenToggleListener implements EventListener2<SlotState> {

   private WarBankWidget screen;

   ScreenToggleListener(WarBankWidget screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(SlotState event) {
      if (screen.isVisible()) {
         screen.setVisible(false);
      } else {
         screen.setVisible(true);
      }
   }
}
