/*
 * Repeat listener for a plus button. On each repeat tick it raises the items screen's selected
 * quantity by one, up to the maximum the screen reports for the selected item type, and keeps the
 * button label and slider in step.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class IncrementClickListener extends RepeatClickListener {
   private ItemsScreen screen;
   private Slider slider;

   IncrementClickListener(ItemsScreen screen, Button button, Slider slider) {
      super(button);
      this.screen = screen;
      this.slider = slider;
   }

   protected void onPress(Object obj) {
   }

   protected void onRelease(Object obj, int ticks) {
   }

   protected boolean onRepeat(Object obj, int initTicks, int ticks) {
      // The cap is read again from getMaxQuantity on every tick. At the cap the method returns
      // false and nothing changes; for example, with a maximum of 5, a quantity of 5 stays at 5.
      if(this.screen.selectedQuantity < this.screen.getMaxQuantity(this.screen.selectedItemType)) {
         this.screen.selectedQuantity++;
         this.screen.actionButton.setText(UiResources.quantityFormat.format(new Object[]{UiIconPaths.formatCompact((long)this.screen.selectedQuantity)}));
         this.slider.setValue((float)this.screen.selectedQuantity);
         return true;
      } else {
         return false;
      }
   }
}
