/*
 * Builds a modal dialog for renaming the player, with a status label, a name field with a
 * random-name button, and cancel and confirm buttons. Separate listener objects hold a reference
 * to the dialog and use its package-private field, label and methods. Typing refreshes the status
 * hint, the generator fills the field, and confirm stores the trimmed name in newName before
 * calling submitName. The confirm button shows the diamond cost when renaming costs something and
 * a plain OK label otherwise.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SetPlayerName;
import app.SupportUtils;

public class NameChangeDialog extends BaseDialog {
   /**
    * Set by the confirm listener just before submitName, which applies and sends this value.
    */
   protected String newName;
   /**
    * Becomes true only after the local name change has succeeded.
    */
   boolean nameSaved;
   private Button cancelButton;
   private WrappedTextButton diamondButton;
   DistanceFieldTextField nameField;
   Label errorLabel;
   private boolean nameChanged;

   public NameChangeDialog() {
      this(false);
   }

   public NameChangeDialog(boolean forceChange) {
      super(UiResources.changeNameTitle);
      this.nameChanged = false;
      this.nameSaved = false;
      this.setModal(true);
      PlayerData p = SupportUtils.game.getUser();
      String displayName = p.getDisplayName2();
      // A missing display name starts the field empty, so the hint text is shown instead.
      if (displayName == null) {
         displayName = "";
      }

      this.nameField = WidgetFactory.inputField(this.skin, displayName);
      this.nameField.getStyle().messageFontColor = Colors.get("white");
      this.nameField.setMessageText(UiResources.nameFieldHint);
      float sizeForNameGeneratorIcon = UiIconPaths.scaleDp(40.0F);
      Button generatorButton = WidgetFactory.iconButton(this.skin, sizeForNameGeneratorIcon, "common/common/icon_name_generator", CircularButtonStyle.BLUE);
      generatorButton.addListener(new NameGeneratorListener(this));
      this.cancelButton = WidgetFactory.pillButtonSized(this.skin, UiResources.cancelLabel, 16, StandardButtonStyle.BLUE);
      this.cancelButton.addListener(new CancelListener(this));
      int cost = NameValidator.getNameChangeCost(p);
      // A cost of zero or less gets a plain OK button; the same confirm listener is attached
      // either way.
      if (cost > 0) {
         this.diamondButton = WidgetFactory.resourceButton(this.skin, ResourceType.DIAMONDS, cost, StandardButtonStyle.GREEN);
      } else {
         this.diamondButton = WidgetFactory.pillButtonSized(this.skin, UiResources.okLabel, 16, StandardButtonStyle.BLUE);
      }

      this.diamondButton.addListener(new ConfirmListener(this, forceChange, p));
      this.errorLabel = WidgetFactory.headingLabelSized(" ", 14);
      this.nameField.setTextInputListener(new NameFieldListener(this));
      Table nameTable = new Table();
      nameTable.add(this.nameField).expandX().fillX().minWidth(UiIconPaths.scaleDp(165.0F));
      nameTable.add(generatorButton).padLeft(UiIconPaths.scaleDp(2.0F)).size(sizeForNameGeneratorIcon, UiIconPaths.getScaledHeight(generatorButton.getStyle().up, sizeForNameGeneratorIcon));
      // The error label and the name row span both columns; the last row places cancel and confirm
      // side by side.
      this.topTable.add(this.errorLabel).colspan(2).expandX();
      this.topTable.row();
      this.topTable.add(nameTable).colspan(2).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F));
      this.topTable.row();
      this.topTable.add(this.cancelButton).expandX().minWidth(UiIconPaths.widthPercent(20.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.add(this.diamondButton).expandX().minWidth(UiIconPaths.widthPercent(20.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
   }

   @Override
   protected final boolean hasCloseButton() {
      return true;
   }

   // Shows a hint above the field telling whether the typed name is acceptable.
   void updateNameStatus(String name) {
      // Uses the same limits as the confirm listener, 3 to 16 characters inclusive. A 2-character
      // name shows the short hint, 17 characters the long one, and 16 characters moves on to the
      // language check.
      if (name.length() < 3) {
         this.errorLabel.setText(UiResources.nameTooShortHint);
      } else if (name.length() > 16) {
         this.errorLabel.setText(UiResources.nameTooLongHint);
      } else if (!NameValidator.isValidName(name, SupportUtils.game.getConfig().supportedLanguages)) {
         this.errorLabel.setText(UiResources.nameInvalidHint);
      } else {
         this.errorLabel.setText(UiResources.okLabel);
      }
   }

   /**
    * Checks the cost again; a cost of zero passes even when the player has no diamonds.
    */
   void submitName() {
      int cost = NameValidator.getNameChangeCost(SupportUtils.game.getUser());
      boolean canAfford = cost == 0 || cost <= SupportUtils.game.getUser().getResource(ResourceType.DIAMONDS);
      if (!canAfford) {
         UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "NameChange", null);
      } else {
         try {
            // The local change runs first; if it throws, nameSaved stays false, no SetPlayerName
            // is sent, and the error goes to the command error handler.
            ResourceHelper.changeName(SupportUtils.game.getUser(), this.newName, SupportUtils.game.getConfig().supportedLanguages);
            this.nameSaved = true;
            SetPlayerName message = new SetPlayerName();
            message.name = this.newName;
            SupportUtils.game.getNetwork().send(message);
         } catch (ClientErrorException e) {
            CommandDispatcher.handleCommandError(e, null);
         }

         // Hides after both success and failure, but not when the cost cannot be paid.
         this.hide();
      }
   }

   @Override
   protected void onBeforeHide() {
      super.onBeforeHide();
   }
}
