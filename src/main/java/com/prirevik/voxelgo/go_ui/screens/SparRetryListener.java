/*
 * Dialog callback for the spar loss dialog that pops the screen manager back to the battle's
 * nextScreenClass, the same as SparExitListener does.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import app.SupportUtils;

final class SparRetryListener implements DialogCallback {
   private SparAttackBattle battle;

   SparRetryListener(SparAttackBattle battle) {
      this.battle = battle;
   }

   @Override
   public final void onComplete() {
      SupportUtils.game.getScreenManager().popToScreen(this.battle.nextScreenClass);
   }
}
