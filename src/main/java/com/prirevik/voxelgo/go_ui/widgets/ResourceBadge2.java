/*
 * A pill-shaped badge that shows a resource icon and amount, with an optional caption across its
 * top edge. It stacks three layers: two overlapping pill buttons (the styled one and a gray one,
 * one visible at a time), the caption table, and a content table of icon and amount that ignores
 * touches. The four-argument constructor builds one icon-and-value row. The five-argument one
 * builds an underlined secondary value with its icon, followed by a second icon and the total.
 * setValue, showMessage and setColorName then change the amount text, the icon's visibility and
 * which pill shows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ResourceBadge2 extends Stack {
   private WrappedTextButton normalValue;
   private WrappedTextButton grayValue;
   private Label caption;
   private Label valueLabel;
   private Image icon;
   private Table contentTable;
   /**
    * Cell of icon in contentTable. It is ignored so a hidden icon takes no room, and it is
    * reassigned whenever contentTable is rebuilt.
    */
   private Cell<?> iconCell;
   private Label secondaryLabel;
   /**
    * True for the two-value layout; setColorName reads it to rebuild that layout.
    */
   private boolean hasSecondary = false;
   private AtlasSkin skin;

   public ResourceBadge2(AtlasSkin context, ResourceType type, int value) {
      this(context, type, value, StandardButtonStyle.GREEN);
   }

   public ResourceBadge2(AtlasSkin context, ResourceType type, int value, StandardButtonStyle style) {
      this.normalValue = WidgetFactory.pillButtonStyled(context, "", style);
      this.grayValue = WidgetFactory.pillButtonStyled(context, "", StandardButtonStyle.GRAY);
      this.grayValue.setVisible(false);
      this.skin = context;
      Stack buttonStack = new Stack();
      buttonStack.add(this.normalValue);
      buttonStack.add(this.grayValue);
      this.caption = WidgetFactory.headingLabelSized(" ", 16);
      this.valueLabel = WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact((long)value), 16, "white");
      this.icon = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(type)));
      Table topTable = new Table();
      // A negative top pad of half the caption's height, with top alignment, lifts the caption so
      // it sits across the badge's top edge.
      topTable.add(this.caption).expand().top().padTop(-this.caption.getPrefHeight() / 2.0F).padLeft(UiIconPaths.scaleDp(15.0F))
         .padRight(UiIconPaths.scaleDp(15.0F));
      this.contentTable = new Table();
      // The icon is a square 1.15 times the value label's height, so a label 20 high gives a 23 by
      // 23 icon.
      this.iconCell = this.contentTable.add(this.icon).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(4.0F));
      this.contentTable.add(this.valueLabel);
      this.add(buttonStack);
      this.add(topTable);
      // The icon and amount, drawn over the pill, leave its touches to the pill.
      this.contentTable.setTouchable(Touchable.disabled);
      this.add(new Container<Table>(this.contentTable).fill().padLeft(UiIconPaths.scaleDp(15.0F)).padRight(UiIconPaths.scaleDp(15.0F)));
      // Goes through setValue so that 0 and -1 are handled the same way as later updates.
      this.setValue(value, "");
   }

   public ResourceBadge2(AtlasSkin context, ResourceType type, int value, int totalValue, StandardButtonStyle style) {
      this.normalValue = WidgetFactory.pillButtonStyled(context, "", style);
      this.grayValue = WidgetFactory.pillButtonStyled(context, "", StandardButtonStyle.GRAY);
      this.grayValue.setVisible(false);
      this.skin = context;
      Stack buttonStack = new Stack();
      buttonStack.add(this.normalValue);
      buttonStack.add(this.grayValue);
      this.caption = WidgetFactory.headingLabelSized(" ", 16);
      // Here valueLabel holds the total, and secondaryLabel holds the first value, shown
      // underlined.
      this.valueLabel = WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact((long)totalValue), 16, "white");
      this.hasSecondary = true;
      this.icon = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(type)));
      Table topTable = new Table();
      topTable.add(this.caption).expand().top().padTop(-this.caption.getPrefHeight() / 2.0F).padLeft(UiIconPaths.scaleDp(15.0F))
         .padRight(UiIconPaths.scaleDp(15.0F));
      this.contentTable = new Table();
      this.secondaryLabel = WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact((long)value), 16, "white");
      // iconCell is the icon ahead of the underlined value, so setValue and showMessage hide that
      // icon. The copy Image ahead of the total stays visible.
      this.iconCell = this.contentTable.add(this.icon).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(2.0F));
      Stack underlineStack = WidgetFactory.underlinedLabel(context, this.secondaryLabel);
      this.contentTable.add(underlineStack);
      // A second Image sharing the icon's drawable, so setItemIcon does not update it.
      this.contentTable.add(new Image(this.icon.getDrawable())).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(2.0F));
      this.contentTable.add(this.valueLabel);
      this.add(buttonStack);
      this.add(topTable);
      this.contentTable.setTouchable(Touchable.disabled);
      this.add(new Container<Table>(this.contentTable).fill().padLeft(UiIconPaths.scaleDp(15.0F)).padRight(UiIconPaths.scaleDp(15.0F)));
      // Only the total goes through setValue; secondaryLabel keeps its text from construction.
      this.setValue(totalValue, "");
   }

   public final void setItemIcon(ResourceType type) {
      // Only the main icon changes; the copy in the two-value layout keeps its drawable.
      this.icon.setDrawable(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(type)));
   }

   /**
    * The pill button that shows the amount; the gray pill of showMessage is a separate button.
    */
   public final WrappedTextButton getButton() {
      return this.normalValue;
   }

   /**
    * Always shows the styled pill again, undoing showMessage.
    */
   public final void setValue(int value, CharSequence smallText) {
      this.normalValue.setVisible(true);
      this.grayValue.setVisible(false);
      this.normalValue.setVisible(true);
      this.grayValue.setVisible(false);
      // Zero shows UiResources.EMPTY_VALUE and -1 shows smallText. Both hide the icon and ignore
      // its cell so it takes no room. Any other value, negatives included, shows formatCompact
      // with the icon.
      if (value == 0) {
         this.valueLabel.setText(UiResources.EMPTY_VALUE);
         this.icon.setVisible(false);
         this.iconCell.ignore();
      } else if (value == -1) {
         this.valueLabel.setText(smallText);
         this.icon.setVisible(false);
         this.iconCell.ignore();
      } else {
         this.valueLabel.setText(UiIconPaths.formatCompact((long)value));
         this.icon.setVisible(true);
         // Un-ignores the cell so the icon takes room again.
         this.iconCell.ignore(Boolean.FALSE);
      }
   }

   public final void resetValueLabel(int fontSize) {
      // Rebuilds contentTable in the single-value form at size 14, keeping the text. In a
      // two-value badge the underlined value and second icon are not re-added, and any colour from
      // setColorName is replaced by white.
      this.contentTable.clear();
      this.valueLabel = WidgetFactory.buttonLabelColored(this.valueLabel.getText(), 14, "white");
      this.iconCell = this.contentTable.add(this.icon).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(4.0F));
      this.contentTable.add(this.valueLabel);
   }

   public final void setNumber(int value) {
      this.setValue(value, "");
   }

   public final void setColorName(String colorName) {
      // Only "bold_red" takes this path. It rebuilds valueLabel, and secondaryLabel in the
      // two-value layout, with the heading font at size 16.
      if (colorName == "bold_red") {
         // The bold colour needs the labels rebuilt with the heading font.
         this.contentTable.clear();
         if (this.hasSecondary) {
            this.secondaryLabel = WidgetFactory.headingLabelColored(this.secondaryLabel.getText(), 16, colorName);
            // In the two-value layout iconCell points at the icon before the underlined value.
            // Without a secondary value, iconCell is rebuilt below with the label.
            this.iconCell = this.contentTable.add(this.icon).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(2.0F));
            Stack underlineStack = WidgetFactory.underlinedLabel(this.skin, this.secondaryLabel);
            this.contentTable.add(underlineStack);
         }

         this.valueLabel = WidgetFactory.headingLabelColored(this.valueLabel.getText(), 16, colorName);
         if (this.hasSecondary) {
            this.contentTable.add(new Image(this.icon.getDrawable())).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(2.0F));
         } else {
            this.iconCell = this.contentTable.add(this.icon).size(this.valueLabel.getPrefHeight() * 1.15F).padRight(UiIconPaths.scaleDp(2.0F));
         }
         this.contentTable.add(this.valueLabel);
      } else {
         // Other names only recolour valueLabel through the libGDX Colors registry; the secondary
         // value keeps its colour.
         this.valueLabel.setColor(Colors.get(colorName));
      }
   }

   public final void setCaption(CharSequence caption) {
      this.caption.setText(caption);
   }

   public final void showMessage(CharSequence message) {
      // Shows message in place of the amount on the gray pill. The next setValue or setNumber
      // brings back the styled pill.
      this.valueLabel.setText(message);
      this.icon.setVisible(false);
      this.iconCell.ignore();
      this.normalValue.setVisible(false);
      this.grayValue.setVisible(true);
   }

   public final WrappedTextButton getNormalValue() {
      return this.normalValue;
   }
}
