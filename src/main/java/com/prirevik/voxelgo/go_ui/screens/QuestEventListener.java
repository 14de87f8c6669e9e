/*
 * Turns SlotState events into screen updates. The event's count minus one indexes
 * EventTypeOrdinals.ordinals, so the count must lie between 1 and the BattleFeature count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;

final class QuestEventListener implements EventListener2 {
   private DailyQuestsScreen screen;

   QuestEventListener(DailyQuestsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      switch(EventTypeOrdinals.ordinals[((SlotState)event).getCount() - 1]) {
      // Case 1 (XP_CHANGED) also animates the XP bar. Cases 2 to 5 only rebuild the list, and
      // unmapped slots hold 0 and do nothing.
      case 1:
         screen.refreshContent();
         screen.updateXpBar(true);
         return;
      case 2:
      case 3:
      case 4:
         screen.refreshContent();
         return;
      case 5:
         screen.refreshContent();
         return;
      default:
      }
   }

}
