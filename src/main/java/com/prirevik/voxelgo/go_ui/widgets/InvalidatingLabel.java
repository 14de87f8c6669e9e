/*
 * A distance-field label whose invalidateHierarchy invalidates only the label itself, so changing
 * its text does not ask its parent actors to lay out again.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;

final class InvalidatingLabel extends DistanceFieldLabel {
   private HeroPortrait owner;

   InvalidatingLabel(HeroPortrait squad, CharSequence text, DistanceFieldStyle style, TextFont f) {
      super(text, style, f);
      this.owner = squad;
   }

   public final void invalidateHierarchy() {
      InvalidatingLabel.this.invalidate();
   }
}
