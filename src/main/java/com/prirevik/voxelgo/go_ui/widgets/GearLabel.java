/*
 * A distance-field label whose invalidateHierarchy invalidates only itself. Text or font-scale
 * changes, such as the font-scale loop in EpicGearWidget.layout, therefore do not invalidate its
 * parents.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;

final class GearLabel extends DistanceFieldLabel {
    private EpicGearWidget owner;
    GearLabel(EpicGearWidget widget, CharSequence text, DistanceFieldStyle style, TextFont font) {
        super(text, style, font);
        owner = widget;
    }

    @Override
    public void invalidateHierarchy() {
        this.invalidate();
    }
}
