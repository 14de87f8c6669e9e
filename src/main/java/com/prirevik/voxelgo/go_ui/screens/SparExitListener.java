package com.prirevik.voxelgo.go_ui.screens;

<<<<<<< HEAD
import com.prirevik.voxelgo.go_ui.DialogCallback;
=======
import com.prirevik.voxelgo.go_ui.dialogs.Callback2;
>>>>>>> part/ui-ds
import app.SupportUtils;

/**
 * Leaves the battle for the configured next screen after the win dialog.
 */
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
