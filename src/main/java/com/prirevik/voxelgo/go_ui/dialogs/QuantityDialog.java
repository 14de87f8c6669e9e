/*
 * Asks for a whole quantity from 1 to maxQuantity for one BattleUnit and action string, edited by
 * a slider and held plus and minus buttons. Every control writes quantity and calls refresh(),
 * which redraws the current/max label, moves the slider and rebuilds the apply button; that
 * button's ApplyChangeAction reads action, target and quantity when pressed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class QuantityDialog extends BaseDialog {
  String action;
  BattleUnit target;
  Slider slider;
  int quantity = 1;
  private Label quantityLabel;
  private Table allSetTable;
  private int max;
  
  public QuantityDialog(int maxQuantity, BattleUnit target, String actionName) {
    super("How much?");
    this.max = maxQuantity;
    this.target = target;
    this.action = actionName;
    this.allSetTable = new Table();
    // The first refresh runs at maxQuantity, before SliderListener is attached; the constructor
    // then resets quantity to 1 and refreshes again, so the dialog opens at 1.
    this.quantity = maxQuantity;
    this.quantityLabel = WidgetFactory.headingLabelColored(" ", 16, "white");
    // The slider runs from 0, but SliderListener and both button listeners clamp quantity to at
    // least 1.
    slider = WidgetFactory.sliderWidget(0, maxQuantity, 1, skin);
    refresh();
    Button increaseBtn = WidgetFactory.iconButton(skin, UiIconPaths.iconScale, "common/common/" + "icon_buy_plus", CircularButtonStyle.GREEN);
    increaseBtn.addListener(new IncrementListener(this, increaseBtn, maxQuantity));
    Button decreaseBtn = WidgetFactory.iconButton(skin, UiIconPaths.iconScale, "common/common/" + "icon_minus", CircularButtonStyle.RED);
    decreaseBtn.addListener(new DecrementListener(this, decreaseBtn, maxQuantity));
    Table labelRow = new Table();
    labelRow.add(this.quantityLabel).padBottom(UiIconPaths.heightPercent(2.0F));
    this.slider.addListener(new SliderListener(this, maxQuantity));
    Table controlRow = new Table();
    controlRow.add(decreaseBtn).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(decreaseBtn.getStyle().up, UiIconPaths.iconScale));
    controlRow.add(this.slider).width(UiIconPaths.scaleDp(150));
    controlRow.add(increaseBtn).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(increaseBtn.getStyle().up, UiIconPaths.iconScale));

    rebuildDoneRow();

    this.topTable.add(labelRow).padBottom(UiIconPaths.scaleDp(-10));
    this.topTable.row();
    this.topTable.add(controlRow).expandY();
    this.topTable.row();
    this.topTable.add(allSetTable);
    this.quantity = 1;
    refresh();
  }

  private void rebuildDoneRow() {
    // Clearing first keeps a single apply button in the row however often refresh() runs.
    allSetTable.clearChildren();
    Button applyBtn = WidgetFactory.pillButton(this.skin, "All set!");
    applyBtn.addListener(new ApplyChangeAction(this));
    allSetTable.add(applyBtn).minWidth(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(15));
  }

  final void refresh() {
    rebuildDoneRow();
    // quantityFormat gets compact forms of the current and maximum, for example quantity 3 of 10,
    // plus the colour name.
    this.quantityLabel.setText(UiResources.quantityFormat.format(UiIconPaths.formatCompact(this.quantity), UiIconPaths.formatCompact(this.max), "white"));
    this.slider.setValue((float)this.quantity);
  }
}
