package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Rectangle;
import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * Placement and effect data for one map slot; bounds default to a unit rectangle and both scales
 * to 1, so an untouched slot draws at natural size.
 */
public final class MoteSlot
extends NavigationEntry {
    public float offsetX;
    public float offsetY;
    public Rectangle bounds = new Rectangle(0.0f, 0.0f, 1.0f, 1.0f);
    public EffectAtlas primaryType = null;
    public EffectAtlas secondaryType = null;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
}
