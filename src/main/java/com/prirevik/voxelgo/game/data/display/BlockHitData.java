/*
 * Holds the parameters for a block hit display: a fixed block size plus a primary and a secondary
 * color, which start as white and green and are overwritten in the constructor.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;

public class BlockHitData {
    public static final float DEFAULT_BLOCK_SIZE = 10f;
    public static final float INVISIBLE = 0f;

    public final float blockSize;
    public final Color color = new Color(Color.WHITE);
    public final Color secondaryColor = new Color(Color.GREEN);

    public BlockHitData(int color, int secondaryColor, float blockSize) {
        // libGDX Color.set(int) reads the int as packed RGBA8888, so 0xFF0000FF gives opaque red.
        this.color.set(color);
        this.secondaryColor.set(secondaryColor);
        this.blockSize = blockSize;
    }
}
