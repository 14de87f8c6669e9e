/*
 * Repeat listener for a minus button. On each repeat tick it lowers the items screen's selected
 * quantity by one, then writes the new amount into the action button label and the slider so all
 * three show the same value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class DecrementClickListener extends RepeatClickListener {
   private ItemsScreen screen;
   private Slider slider;

   DecrementClickListener(ItemsScreen screen, Button button, Slider slider) {
      super(button);
      this.screen = screen;
      this.slider = slider;
   }

   protected boolean onRepeat(Object obj, int initTicks, int ticks) {
      // The floor is 1. At 1 the method returns false and changes nothing; for example, a quantity
      // of 3 steps to 2.
      if(this.screen.selectedQuantity > 1) {
         this.screen.selectedQuantity--;
         this.screen.actionButton.setText(UiResources.quantityFormat.format(new Object[]{UiIconPaths.formatCompact((long)this.screen.selectedQuantity)}));
         // In libGDX, setValue normally fires a ChangeEvent, which reaches any change listener
         // registered on the slider.
         this.slider.setValue((float)this.screen.selectedQuantity);
         return true;
      } else {
         return false;
      }
   }

   protected void onPress(Object obj) {
   }

   protected void onRelease(Object obj, int ticks) {
   }
}
