package com.prirevik.voxelgo.game.data.display;

public class ShadowData extends TextureDisplayData {
    /** The offset relative to the center of the unit */
    public final float xOffset, zOffset;

    /** The scale value */
    public final float scaleX, scaleZ;

    /**
     * Offsets and scales are fixed at construction. Only the texture path is set afterwards.
     */
    public ShadowData(float xOffset, float zOffset, float scaleX, float scaleZ, String path) {
        this.xOffset = xOffset;
        this.zOffset = zOffset;
        this.scaleX = scaleX;
        this.scaleZ = scaleZ;

        this.setTexturePath(path);
    }
}
