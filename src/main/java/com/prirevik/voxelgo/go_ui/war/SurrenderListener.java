/*
 * Change listener on WarCoordinateScreen's surrender button. It checks the minimum war duration
 * again at click time, because the button's gray style was chosen only when the screen was built.
 * Once surrender is allowed, it shows the confirmation dialog wired to SurrenderDialogListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.TimeUtil;

final class SurrenderListener extends ChangeListener {
   private WarCoordinateScreen screen;

   SurrenderListener(WarCoordinateScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // Elapsed time is server now minus the member's war start. For example, with a minimum of
      // 3600 and a start 1000 units ago, the error is shown and no dialog opens.
      if (TimeUtil.serverNow() - this.screen.myMember.startTime < WarStats.getMinDurationForSurrender()) {
         this.screen.showError(ActionError.CANT_SURRENDER_WAR_YET);
      } else {
         ChoiceDialog dialog = new SurrenderConfirmDialog(this, UiResources.surrenderDialogTitle, true);
         dialog.setFirstText(UiResources.cancelText);
         dialog.setSecondText(UiResources.spriteSlot057);
         dialog.setMessage(UiResources.spriteSlot059);
         dialog.setSecondEnabled(true);
         dialog.setCallback(new SurrenderDialogListener(this, dialog));
         dialog.confirm();
      }
   }
}
