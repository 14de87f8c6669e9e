/*
 * Change listener on the quantity slider. It copies the slider's visual value into the screen's
 * selected quantity and rewrites the action button label with the amount in compact form.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class QuantitySliderListener extends ChangeListener {
   private ItemsScreen screen;
   private Slider slider;

   QuantitySliderListener(ItemsScreen screen, Slider slider) {
      this.screen = screen;
      this.slider = slider;
   }

   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // The cast truncates toward zero; for example, a visual value of 3.7 gives a quantity of 3.
      this.screen.selectedQuantity = (int)this.slider.getVisualValue();
      this.screen.actionButton.setText(UiResources.quantityFormat.format(new Object[]{UiIconPaths.formatCompact((long)this.screen.selectedQuantity)}));
   }
}
