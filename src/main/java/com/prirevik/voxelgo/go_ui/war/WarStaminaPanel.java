/*
 * Dialog for buying war stamina for the current user. If no match is loaded, it sends a guild war
 * info request and shows a loading label, and NetworkMessageListener handles the reply. Otherwise
 * refresh builds the content at once. refresh finds the user's unit on side one of the current
 * match and lays out a quantity stepper, info text, a refill line, and cancel and buy buttons. If
 * no unit is found, the content stays empty.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.objects.match.Team;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class WarStaminaPanel extends com.prirevik.voxelgo.go_ui.dialogs.BaseDialog {
   /**
    * Null until a refresh finds the user's unit.
    */
   TextButton staminaButton;

   public WarStaminaPanel() {
      super(com.prirevik.voxelgo.go_ui.resources.UiResources.warStaminaTitle);
      if (app.SupportUtils.game.getCurrentMatch() == null) {
         // War info is not loaded yet: request it and show a loading label until it arrives.
         Class responseType = GuildWarInfo.class;
         RequestGuildWarInfo request = new RequestGuildWarInfo();
         // The handler is attached before the request is sent.
         request.addHandler(responseType, new NetworkMessageListener(this, request));
         this.contentTable
            .add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.loading, 14))
            .expand();
         app.SupportUtils.game.getNetwork().send(request);
      } else {
         this.refresh();
      }
   }

   final void refresh() {
      // Clears the loading label or previous content before rebuilding.
      this.contentTable.clearChildren();
      Team team = app.SupportUtils.game.getCurrentMatch().getSideOneData();
      Unit member;
      if (app.SupportUtils.game.getCurrentMatch() != null) {
         // Looks up the unit by the user's id on side one; without one, nothing below is added.
         member = app.SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(app.SupportUtils.game.getUser().getId());
      } else {
         member = null;
      }

      if (member != null) {
         // The stepper is created from getStars() and set to start at 1.
         int stamina = member.getStars();
         QuantityStepper stepper = new QuantityStepper(this.skin, stamina);
         stepper.setValue(1);
         stepper.setListener(new LabelValueListener(this));
         Button cancelButton = com.prirevik.voxelgo.go_ui.WidgetFactory.pillButton(this.skin, com.prirevik.voxelgo.go_ui.resources.UiResources.cancel);
         cancelButton.addListener(new WarLogCloseListener(this));
         // The button is built with the stepper's value at this point, which is 1.
         // PanelActionListener gets the stepper itself so it can read the value chosen at click
         // time.
         this.staminaButton = com.prirevik.voxelgo.go_ui.WidgetFactory.resourceRewardButton(
            this.skin, com.prirevik.voxelgo.go_ui.resources.UiResources.buyStamina, ResourceType.WAR_STAMINA, stepper.getValue(), com.prirevik.voxelgo.go_ui.StandardButtonStyle.GREEN
         );
         this.staminaButton.addListener(new PanelActionListener(this, stepper));
         Table content = new Table();
         Table infoRow = new Table();
         infoRow.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabel(app.SupportUtils.game.getUser().getDisplayName2()))
            .expand()
            .left()
            .padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(20.0F));
         infoRow.add(stepper).expand().right();
         infoRow.pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0F));
         content.add(infoRow).expand().fillX().pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0F));
         Table buttonRow = new Table();
         // Cancel and buy each take 20% of the width and share the row's free space.
         buttonRow.add(cancelButton).width(com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(20.0F)).expandX();
         buttonRow.add(this.staminaButton).width(com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(20.0F)).expandX();
         // Content rows stack from top to bottom: the name with the stepper, the info text, the
         // refill line, then the buttons.
         this.contentTable.add(content).padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10.0F));
         this.contentTable.row();
         this.contentTable
            .add(
               com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized(
                  com.prirevik.voxelgo.go_ui.resources.UiResources.staminaInfoFormat.format(com.prirevik.voxelgo.go_ui.resources.UiResources.staminaInfoValue), 14
               )
            );
         this.contentTable.row();
         // Each "%d" in the format text becomes the team's max energy in compact form, and each
         // "infinity" becomes the ∞ symbol.
         this.contentTable
            .add(
               com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized(
                  com.prirevik.voxelgo.go_ui.resources.UiResources.remainingRefillsFormat
                     .toString()
                     .replace("%d", com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact((long)team.getMaxEnergy()))
                     .replace("infinity", "∞"),
                  14
               )
            );
         this.contentTable.row();
         this.contentTable
            .add(buttonRow)
            .expandX()
            .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(20.0F))
            .fillX()
            .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10.0F));
      }
   }
}
