/*
 * Moves the origin to the left edge at half height, so transforms pivot on that point instead of
 * the center.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ToggleIconGroup extends BounceStack {
   private FastForwardToggle toggle;

   ToggleIconGroup(FastForwardToggle toggle) {
      this.toggle = toggle;
   }

   @Override
   protected final void centerOrigin() {
      this.setOrigin(0.0F, this.getHeight() * 0.5F);
   }
}
