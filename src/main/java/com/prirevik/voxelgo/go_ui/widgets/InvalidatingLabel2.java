/*
 * Distance-field label whose layout changes stay local: its parent groups are not marked for
 * relayout, so they keep their last sizing until invalidated some other way.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.common.font.TextFont;

final class InvalidatingLabel2 extends DistanceFieldLabel {

    InvalidatingLabel2(CharSequence codepointSequence, DistanceFieldStyle style, TextFont textFont) {
        super(codepointSequence, style, textFont);
    }

    // Only invalidates itself, without propagating up to the parents.
    @Override
    public final void invalidateHierarchy() {
        invalidate();
    }
}
