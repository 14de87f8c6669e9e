/*
 * Tinted image that reports zero preferred width and height, so the layouts around it size it from
 * its container and not from its drawable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.TintedImage;

final class ZeroSizeFrame extends TintedImage {

   private EpicGearSlotWidget owner;

   ZeroSizeFrame(EpicGearSlotWidget owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final float getPrefHeight() {
      return 0.0f;
   }

   @Override
   public final float getPrefWidth() {
      return 0.0f;
   }
}
