/*
 * Refreshes the sign-in screen's first reward cell and detail row whenever a NoopStateA event
 * arrives, without reading the event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class SignInBonusEventListener implements EventListener2 {
   private SignInScreen screen;

   SignInBonusEventListener(SignInScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.screen.updateReward(0);
   }
}
