/*
 * A distance-field label for ItemIcon whose invalidateHierarchy invalidates only itself, so font
 * and text changes made during ItemIcon.layout do not invalidate the icon and request another
 * layout.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;

final class WrappedLabel extends DistanceFieldLabel {

    private ItemIcon owner;

    WrappedLabel(ItemIcon owner, CharSequence str, DistanceFieldStyle style, TextFont font) {
        super(str, style, font);
        this.owner = owner;
    }

    @Override
    public void invalidateHierarchy() {
        this.invalidate();
    }
}
