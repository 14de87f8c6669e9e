package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Rectangle;
import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * Placement and effect data for one map slot; bounds default to a unit rectangle and both scales
 * to 1, so an untouched slot draws at natural size.
 */
public final class MoteSlot
extends NavigationEntry {
    public float x;
    public float y;
    public Rectangle hitArea = new Rectangle(0.0f, 0.0f, 1.0f, 1.0f);
    public EffectAtlas effect = null;
    public EffectAtlas secondaryType = null;
    public float scale = 1.0f;
    public float scaleY = 1.0f;
    /**
     * How far the name label is lifted, in multiples of the label row's height.
     */
    public float labelOffset;
}
