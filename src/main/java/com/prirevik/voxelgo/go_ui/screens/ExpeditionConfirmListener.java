/*
 * Click handler for the end-expedition button: rather than ending at once, it opens a two-option
 * confirmation dialog whose answer ExpeditionConfirmCallback handles.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ExpeditionConfirmListener extends VisibleClickListener {
   /**
    * Package-private so the callback can hide this dialog after an answer.
    */
   final ExpeditionRewardsDialog screen;
   /**
    * May be null; the callback checks it before finishing the expedition.
    */
   final ExpeditionScreen handler;

   ExpeditionConfirmListener(ExpeditionRewardsDialog screen, ExpeditionScreen handler) {
      this.screen = screen;
      this.handler = handler;
   }

   @Override
   public final void onClick(InputEvent event) {
      ChoiceDialog choiceDialog = new ChoiceDialog(UiResources.END_EXPEDITION);
      choiceDialog.setFirstText(UiResources.END_EXPEDITION_FIRST_OPTION);
      choiceDialog.setSecondText(UiResources.END_EXPEDITION_SECOND_OPTION);
      choiceDialog.setMessage(UiResources.END_EXPEDITION_MESSAGE);
      choiceDialog.setCallback(new ExpeditionConfirmCallback(this, choiceDialog));
      choiceDialog.confirm();
   }
}
