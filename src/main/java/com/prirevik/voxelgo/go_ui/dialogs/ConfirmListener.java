/*
 * Validates the typed name when the confirm button is clicked and, when it passes and the player
 * can pay, hands off to the dialog's submitName. The checks run in a fixed order and only the
 * first failure is reported.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class ConfirmListener extends VisibleClickListener {
   private NameChangeDialog dialog;
   /**
    * When true, re-entering the current name is not treated as a no-op and goes on to submission.
    */
   private boolean forceChange;
   private PlayerData player;

   ConfirmListener(NameChangeDialog dialog, boolean forceChange, PlayerData player) {
      this.dialog = dialog;
      this.forceChange = forceChange;
      this.player = player;
   }

   @Override
   public final void onClick(InputEvent event) {
      NameChangeDialog nameDialog = this.dialog;
      // The trimmed name is stored on the dialog because submitName reads newName; input of only
      // spaces trims to empty and fails the length check.
      nameDialog.newName = nameDialog.nameField.getText().trim();
      if (nameDialog.newName.length() < 3) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.nameTooShortMessage);
      } else if (nameDialog.newName.length() > 16) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.nameTooLongMessage);
      } else if (!NameValidator.isValidName(nameDialog.newName, SupportUtils.game.getConfig().supportedLanguages)) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.nameInvalidMessage);
      } else if (!this.forceChange && nameDialog.newName.equals(nameDialog.player.getDisplayName2())) {
         nameDialog.hide();
      } else {
         SupportUtils.game.getUser().getResource(ResourceType.DIAMONDS);
         // Too few diamonds opens the purchase prompt instead of submitting; submitName checks the
         // cost again.
         if (SupportUtils.game.getUser().getResource(ResourceType.DIAMONDS) < NameValidator.getNameChangeCost(this.player)) {
            UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "NameChange", null);
         } else {
            this.dialog.submitName();
         }
      }
   }
}
