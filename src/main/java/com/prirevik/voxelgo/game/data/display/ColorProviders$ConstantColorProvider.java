/*
 * Returns the same packed color for every position. The Color is packed into float bits once at
 * construction, so later changes to the passed Color object do not affect the value returned.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;

/** Provides the same color for everything */
public class ColorProviders$ConstantColorProvider implements IColorProvider {
    private final float colorBits;
    
    public ColorProviders$ConstantColorProvider(Color color) {
        this.colorBits = color.toFloatBits();
    }
    
    @Override
    public float getValue(float pos) {
        return colorBits;
    }
}
