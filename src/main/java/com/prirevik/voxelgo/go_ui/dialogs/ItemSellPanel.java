/*
 * Dialog for selling some amount of one item at its vendor value. The quantity field is shared
 * with the plus and minus buttons, the slider and the sell listeners, which each change or read
 * it. refresh then redraws the total, the owned count, the slider position and both sell buttons.
 * The dialog opens at quantity 1.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class ItemSellPanel extends BaseDialog {
   /**
    * Kept between 1 and the owned count by the listeners that change it.
    */
   int quantity = 1;
   LootItemKind item;
   private Table buttonTable;
   /**
    * Vendor value of a single item, truncated to int; refresh multiplies it by the quantity.
    */
   private long totalValue = 0L;
   private Label valueLabel;
   private Label ownedLabel;
   Slider quantitySlider;

   public ItemSellPanel(LootItemKind item) {
      super(DisplayStringUtil.itemNamePlain(item));
      this.item = item;
      this.buttonTable = new Table();
      ResourceType goldResource = ResourceType.GOLD;
      this.totalValue = (int)ItemStats.getStat(item, ItemStat.VEND_VALUE);
      // Labels and slider are first filled for the full owned count; the last two constructor
      // steps drop the quantity back to 1.
      this.quantity = SupportUtils.game.getUser().getItemCount(item);
      this.valueLabel = WidgetFactory.buttonLabelColored(" ", 18, "green");
      this.ownedLabel = WidgetFactory.headingLabelColored(" ", 16, "white");
      this.quantitySlider = WidgetFactory.sliderWidget(1, SupportUtils.game.getUser().getItemCount(item), 1, this.skin);
      this.refresh();
      Button incrementButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
      incrementButton.addListener(new QuantityIncrementListener(this, incrementButton, item));
      Button decrementButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_minus", CircularButtonStyle.RED);
      decrementButton.addListener(new QuantityDecrementListener(this, decrementButton, item));
      Table ownedRow = new Table();
      ownedRow.add(this.ownedLabel);
      Table valueRow = new Table();
      Image currencyIcon = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(goldResource)), Scaling.fit);
      valueRow.add(currencyIcon).size(this.valueLabel.getPrefHeight());
      valueRow.add(this.valueLabel).padLeft(UiIconPaths.scaleDp(3.0F));
      Table vendorValueTable = new Table();
      vendorValueTable.add(WidgetFactory.buttonLabelColored(UiResources.VENDOR_VALUE + ":", 14, "white"));
      vendorValueTable.add(valueRow);
      // Added after the first refresh, so only later setValue calls that actually move the slider
      // reach this listener.
      this.quantitySlider.addListener(new SliderChangeListener(this, item));
      Table controlsTable = new Table();
      controlsTable.add(decrementButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(decrementButton.getStyle().up, UiIconPaths.iconScale));
      controlsTable.add(this.quantitySlider).width(UiIconPaths.scaleDp(150.0F));
      controlsTable.add(incrementButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(incrementButton.getStyle().up, UiIconPaths.iconScale));
      this.rebuildButtons();
      this.topTable.add(ownedRow).padBottom(UiIconPaths.scaleDp(-10.0F));
      this.topTable.row();
      this.topTable.add(controlsTable).expandY();
      this.topTable.row();
      this.topTable.add(vendorValueTable).space(UiIconPaths.scaleDp(5.0F));
      this.topTable.row();
      this.topTable.add(this.buttonTable);
      this.quantity = 1;
      this.refresh();
   }

   /**
    * Rebuilt on every refresh, so both buttons and their listeners are recreated each time the
    * quantity changes.
    */
   private void rebuildButtons() {
      this.buttonTable.clearChildren();
      // Sell all is offered only at quantity 1: at 3, for example, it turns gray and disabled,
      // leaving the plain sell button for the chosen amount.
      boolean multipleQuantity = this.quantity > 1;
      Button sellButton = WidgetFactory.pillButton(this.skin, UiResources.SELL);
      sellButton.addListener(new SellClickListener(this));
      StandardButtonStyle buttonStyle = multipleQuantity ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE;
      Button confirmButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.SELL_ALL, buttonStyle);
      confirmButton.addListener(new SellConfirmClickListener(this));
      confirmButton.setDisabled(multipleQuantity);
      this.buttonTable.add(sellButton).minWidth(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(15.0F));
      this.buttonTable.add(confirmButton).minWidth(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(15.0F)).padLeft(UiIconPaths.widthPercent(10.0F));
   }

   final void refresh() {
      this.rebuildButtons();
      // Example: a vendor value of 25 at quantity 4 shows 100 in compact form; the long product
      // keeps large stacks from overflowing int.
      long totalSellValue = this.totalValue * this.quantity;
      this.valueLabel.setText(UiIconPaths.formatCompact(totalSellValue));
      String quantityStr = UiIconPaths.formatCompact((long)this.quantity);
      String ownedStr = UiIconPaths.formatCompact((long)SupportUtils.game.getUser().getItemCount(this.item));
      this.ownedLabel.setText(UiResources.QUANTITY_OF_OWNED.format(quantityStr, ownedStr, "white"));
      // Keeps the slider in step with button changes; libGDX fires a change event only when the
      // value differs, so the slider listener's own refresh does not loop.
      this.quantitySlider.setValue((float)this.quantity);
   }
}
