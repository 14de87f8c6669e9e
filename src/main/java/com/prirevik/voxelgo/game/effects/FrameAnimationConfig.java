/*
 * Descriptor for a frame animation that adds a frame count, a per-frame duration and a libGDX play
 * mode.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

public class FrameAnimationConfig extends Descriptor {

    private int unusedIndex;
    private int frameCount;
    private float frameDuration;
    private PlayMode playMode;

    @Override
    public void reset() {
        // The descriptor fields are restored first. The defaults are 100 frames at 0.1 each, so
        // one pass spans 10, with PlayMode.NORMAL. A new instance holds 0, 0 and null until
        // reset() runs.
        super.reset();
        this.unusedIndex = 0;
        this.frameCount = 100;
        this.frameDuration = 0.1f;
        this.playMode = PlayMode.NORMAL;
    }

    public final int getFrameCount() {
        return this.frameCount;
    }

    public final float getFrameDuration() {
        return this.frameDuration;
    }

    public final PlayMode getPlayMode() {
        return this.playMode;
    }
}
