/*
 * Dialog callback for the spar win dialog that pops the screen manager back to the battle's
 * nextScreenClass when the dialog completes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import app.SupportUtils;

final class SparExitListener implements DialogCallback {
   private SparAttackBattle battle;

   SparExitListener(SparAttackBattle battle) {
      this.battle = battle;
   }

   @Override
   public final void onComplete() {
      SupportUtils.game.getScreenManager().popToScreen(this.battle.nextScreenClass);
   }
}
