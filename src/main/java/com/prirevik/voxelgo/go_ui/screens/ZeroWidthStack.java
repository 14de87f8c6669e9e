/*
 * Stack that reports zero minimum and preferred width, so the table cell containing it sets its
 * width instead of its children's widths.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class ZeroWidthStack extends Stack {
   private ItemsScreen screen;

   ZeroWidthStack(ItemsScreen screen) {
      this.screen = screen;
   }

   public final float getMinWidth() {
      return 0.0F;
   }

   public final float getPrefWidth() {
      return 0.0F;
   }
}
