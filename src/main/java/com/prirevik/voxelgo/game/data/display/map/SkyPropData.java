/*
 * Plain mutable record of one sky prop's heading range, vertical range and horizontal flip flag;
 * SkyPropLayerData.addProp fills it in.
 */
package com.prirevik.voxelgo.game.data.display.map;

public class SkyPropData {
    public float yEnd;
    public float headingEnd;
    public float yStart;
    public float headingStart;
    public boolean flipU;

    /**
     * Returns this so the call can be chained onto addProp.
     */
    public SkyPropData setFlipU(boolean flipU) {
        this.flipU = flipU;
        return this;
    }
}
