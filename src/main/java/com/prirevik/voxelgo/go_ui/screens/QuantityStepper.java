/*
 * Lays out a minus button, a percentage label and a plus button in one row, holding a value from 0
 * to 100 that starts at 100. The repeat listeners on the two buttons step it by 10 through
 * applyValue, which clamps, stores, notifies the listener and then updates the label. setValue
 * instead sets the value silently, with no clamping and no notification.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class QuantityStepper extends Table {
   private SettingsScreen screen;
   QuantityListener listener;
   /**
    * Package-visible, so the repeat listeners can read it directly to stop at 0 and 100.
    */
   int value = 100;
   private Label label = WidgetFactory.contentLabelSized("100%", 18);

   public QuantityStepper(SettingsScreen screen, AtlasSkin skin) {
      this.screen = screen;
      // Alignment 1 is the libGDX center alignment.
      this.label.setAlignment(1);
      // Both buttons are twice the label's height, so the row scales with the font.
      float buttonSize = this.label.getPrefHeight() * 2.0F;
      Button plusButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20.0F), "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
      plusButton.addListener(new IncrementRepeatListener(this, plusButton, screen));
      Button minusButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20.0F), "common/common/icon_minus", CircularButtonStyle.RED);
      minusButton.addListener(new DecrementRepeatListener(this, minusButton, screen));
      this.defaults().space(UiIconPaths.scaleDp(4.0F));
      this.add(minusButton).size(buttonSize, UiIconPaths.getScaledHeight(minusButton.getStyle().up, buttonSize));
      // The label width is fixed at its preferred width while it shows 100%, the widest value, so
      // shorter text such as 0% does not move the buttons.
      this.add(this.label).width(this.label.getPrefWidth());
      this.add(plusButton).size(buttonSize, UiIconPaths.getScaledHeight(plusButton.getStyle().up, buttonSize));
   }

   public final void setListener(QuantityListener listener) {
      this.listener = listener;
   }

   public final void setValue(int value) {
      this.value = value;
      this.refreshLabel();
   }

   final void refreshLabel() {
      this.label.setText(this.value + "%");
   }

   // Clamps to 0..100 and reports a change; does nothing while no listener is set.
   static void applyValue(QuantityStepper stepper, int value) {
      // For example, 95 plus 10 gives 105, which is clamped to 100. If the value is already 100,
      // the equality test stops any store or notification.
      int clamped = MathUtils.clamp(value, 0, 100);
      QuantityListener listener = stepper.listener;
      if(listener != null && stepper.value != clamped) {
         stepper.value = clamped;
         listener.onValueChanged(clamped);
         stepper.refreshLabel();
      }
   }
}
