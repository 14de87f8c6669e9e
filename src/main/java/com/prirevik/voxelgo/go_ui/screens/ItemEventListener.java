package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

/**
 * Refreshes the merchant screen's currency display when a slot state event arrives.
 */
final class ItemEventListener implements EventListener2 {
   private MerchantScreen screen;

   ItemEventListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // Every event delivered here is cast to SlotState; any other event type throws
      // ClassCastException.
      int type = ((SlotState)event).getCount();
      // only these two event types change what the screen shows; it refreshes as the guild shop does
      switch(type) {
         case BattleFeature.DIAMONDS:
         case BattleFeature.BUY_GOLD:
            this.screen.refresh();
         default:
      }
   }
}
