/*
 * Builds a two-choice dialog with a title and body text above a row holding a blue primary button
 * and a green secondary button. Each button's click listener reads the matching callback from this
 * dialog's package-visible fields. It invokes that callback with null arguments and then hides the
 * dialog, so the callback is the only way a caller learns which choice was made.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class ChoiceDialog extends BaseDialog {
   private BattleMode info;
   /**
    * Read by the green button's listener at click time, so a later change to this field changes
    * what that button does.
    */
   ChangeListener secondaryListener;
   ChangeListener primaryListener;

   public ChoiceDialog(BattleMode info, ChangeListener secondaryListener, ChangeListener primaryListener) {
      super(UiResources.dialogTitle);
      this.info = info;
      this.secondaryListener = secondaryListener;
      this.primaryListener = primaryListener;
      Table buttonTable = new Table();
      Table titleTable = new Table();
      Table bodyTable = new Table();
      titleTable.add(WidgetFactory.buttonLabelColored(UiResources.infoTitle, 18, "white"));
      bodyTable.add(WidgetFactory.contentLabelAligned(UiResources.infoBody, 16, 1)).width(UiIconPaths.widthPercent(70.0F));
      this.topTable.add(titleTable).padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(bodyTable);
      this.topTable.row();
      Button button = WidgetFactory.pillButtonStyled(this.skin, UiResources.primaryChoiceText, StandardButtonStyle.BLUE);
      button.addListener(new ConfirmButtonListener(this));
      // Each button is 90 dp wide and has 15 dp of padding on the side facing the other, which
      // leaves 30 dp between them.
      buttonTable.add(button).left().width(UiIconPaths.scaleDp(90.0F)).padTop(UiIconPaths.scaleDp(15.0F)).padRight(UiIconPaths.scaleDp(15.0F));
      button = WidgetFactory.pillButtonStyled(this.skin, UiResources.secondaryChoiceText, StandardButtonStyle.GREEN);
      button.addListener(new CancelButtonListener(this));
      buttonTable.add(button).right().width(UiIconPaths.scaleDp(90.0F)).padTop(UiIconPaths.scaleDp(15.0F)).padLeft(UiIconPaths.scaleDp(15.0F));
      this.topTable.add(buttonTable);
   }
}
