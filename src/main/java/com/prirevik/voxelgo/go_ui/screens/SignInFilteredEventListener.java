/*
 * Refreshes the sign-in screen's first reward cell and detail row, but only for SlotState events
 * whose count equals the monthly sign-in feature.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class SignInFilteredEventListener implements EventListener2 {
   private SignInScreen screen;

   SignInFilteredEventListener(SignInScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // The cast relies on the screen registering this listener only for SlotState events.
      SlotState state = (SlotState)event;
      if(state.getCount() == BattleFeature.MONTHLY_SIGNIN) {
         this.screen.updateReward(0);
      }

   }
}
