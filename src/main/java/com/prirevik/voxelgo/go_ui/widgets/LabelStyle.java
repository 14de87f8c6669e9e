/*
 * Holds the font style and icon drawable that a labelled icon is drawn with, plus a compact flag
 * that starts false.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.distancefield.DistanceFieldStyle;

/**
 * General-case Style object
 *
 */
public class LabelStyle {
    public DistanceFieldStyle font;
    public Drawable icon;
    /**
     * Public and mutable; the constructor always sets it false.
     */
    public boolean compact;

    public LabelStyle(DistanceFieldStyle fontStyle, Drawable iconStyle) {
        font = fontStyle;
        icon = iconStyle;
        compact = false;
    }
}
