/*
 * Extends the atlas region description with animation timing: a start and end frame index, a
 * per-frame duration and a play mode. Loading, unloading and path reporting are inherited
 * unchanged, so the animated form still depends on a single atlas.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

public class AnimatedRegionDisplayData extends AtlasRegionDisplayData {
    public static final float DEFAULT_FRAME_DURATION = 0.1f;
    public final float frameDuration;
    public final PlayMode playMode;
    /**
     * The indices are stored as given, and the constructor does not check that indexStart is at
     * most indexEnd.
     */
    public final int indexStart;
    public final int indexEnd;

    public AnimatedRegionDisplayData(String atlasPath, String regionName, float width, float height, float xOffset, int indexStart, int indexEnd,
                                     float frameDuration, PlayMode playMode, boolean billboarded) {
        super(atlasPath, regionName, width, height, xOffset, billboarded);
        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.indexStart = indexStart;
        this.indexEnd = indexEnd;
    }
}
