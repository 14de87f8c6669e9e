/*
 * A distance-field label whose invalidateHierarchy invalidates only itself, so text and font-scale
 * changes don't ask its parents to lay out again. ItemCard uses it for the count in its corner.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;

final class CardTitleLabel extends DistanceFieldLabel {
   private ItemCard card;

   CardTitleLabel(ItemCard card, CharSequence text, DistanceFieldStyle style, TextFont textFont) {
      super(text, style, textFont);
      this.card = card;
   }

   // Only this label is invalidated; its parents are left alone.
   @Override
   public final void invalidateHierarchy() {
      this.invalidate();
   }
}
