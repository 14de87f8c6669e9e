/*
 * Wraps an Animation of atlas regions in an AtlasIcon: callers feed frame time to advance, which
 * accumulates it and swaps the shown region only when the key frame changes, and isFinished checks
 * that same accumulated time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Sets the image's drawable to an appropriate value from the given animation.
 * 
 */
public final class AnimatedRegionActor extends AtlasIcon {

    private Animation<AtlasRegion> animation;
    private AtlasRegion currentRegion;
    private float stateTime;

    public AnimatedRegionActor(Animation<AtlasRegion> animation) {
        super(animation.getKeyFrame(0)); 
        this.animation = animation;
        currentRegion = animation.getKeyFrame(0);
    }
    
    public void advance(float delta) {
        stateTime += delta;
        AtlasRegion r = animation.getKeyFrame(stateTime);
        // Reference comparison, so several small deltas that stay within one frame's duration
        // leave the icon untouched.
        if (r != currentRegion) {
            setAtlasRegion(r);
            currentRegion = r;
        }
    }
    
    public Animation<AtlasRegion> getAnimation() {
        return animation;
    }
    
    public boolean isFinished() {
        return animation.isAnimationFinished(stateTime);
    }
}
