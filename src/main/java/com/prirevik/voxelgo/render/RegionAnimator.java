/*
 * Animates a quad effect by swapping its material's diffuse texture among numbered regions of one
 * atlas. The constructor collects the regions that exist, picks a starting frame from the play
 * mode and shows it. Each update adds the frame time and, once a duration has passed, steps the
 * index by the play mode's rule and shows the new frame. NORMAL, REVERSED and unlisted modes clear
 * enabled on their last frame, after which update does nothing.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.objects.GameEntity;

import java.util.Random;

/** Plays a frame animation from a range of atlas regions. */
public final class RegionAnimator extends FadingQuadEffect {
    /**
     * Indices are positions in this list, not atlas indices; regions missing from the atlas shrink
     * it.
     */
    private Array<AtlasRegion> frames = new Array<AtlasRegion>();
    private float elapsed = 0;
    private float frameDuration;
    private PlayMode playMode;
    private int startFrame;
    private int endFrame;
    private int frameIndex = 0;
    private Random random;
    /**
     * Direction flag read only by LOOP_PINGPONG.
     */
    private boolean reversing = false;

    public RegionAnimator(WorldRenderer renderer, GameEntity entity, TransformListener owner, AtlasRegionDisplayData data, int startFrame,
            int endFrame, PlayMode playMode, float frameDuration, float scale) {
        super(renderer, entity, owner, data, scale);
        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.startFrame = startFrame;
        this.endFrame = endFrame;

        TextureAtlas atlas = this.renderer.get(regionData.getAtlasPath(), TextureAtlas.class);
        // The range is inclusive at both ends and missing regions are skipped. At least one region
        // must be found, since setFrame(0) and nextInt(0) fail on an empty list.
        for (int i = this.startFrame; i <= this.endFrame; ++i) {
            AtlasRegion region = atlas.findRegion(regionData.getRegionName(), i);
            if (region != null) {
                frames.add(region);
            }
        }
        // Starting position based on playback mode
        switch (playMode) {
            case LOOP:
                frameIndex = 0;
                break;
            case LOOP_PINGPONG:
                frameIndex = 0;
                break;
            case REVERSED:
                // Reversed modes start on the last collected frame, so a range of 3 to 6 with all
                // four found starts at index 3.
                frameIndex = frames.size - 1;
                break;
            case LOOP_REVERSED:
                frameIndex = frames.size - 1;
                break;

            case NORMAL:
                frameIndex = 0;
                break;

            case LOOP_RANDOM:
                random = new Random();
                frameIndex = random.nextInt(frames.size);
                break;

            default:
                frameIndex = 0;
                break;
        }
        setFrame(frameIndex);
    }

    @Override
    public void update(float elapsedTime, float deltaTime) {
        if (!enabled) {
            return;
        }
        // While the effect reports itself transparent, neither the base update nor the frame timer
        // advances.
        if (isTransparent()) {
            return;
        }
        super.update(elapsedTime, deltaTime);
        elapsed += deltaTime;
        // At most one step is taken per update and the remainder is kept. With a 0.1 duration and
        // a 0.25 delta, the index moves once and elapsed becomes 0.15, which steps again on the
        // next call.
        if (elapsed >= frameDuration) {
            elapsed -= frameDuration;
            switch (playMode) {
                case LOOP:
                    ++frameIndex;
                    if (frameIndex >= frames.size) {
                        frameIndex = 0;
                    }
                    break;

                case LOOP_PINGPONG:
                    if (reversing) {
                        frameIndex--;
                        if (frameIndex < 0) {
                            // Stepping back from -1 to 1 skips repeating frame 0; with a single
                            // frame the index is held at 0.
                            frameIndex = Math.min(frameIndex + 2, frames.size - 1);
                            reversing = false;
                        }
                    } else {
                        frameIndex++;
                        if (frameIndex >= frames.size) {
                            // With four frames the index reaches 4, becomes 2 and turns back,
                            // giving 0,1,2,3,2,1,0,1, so the end frames are never shown twice;
                            // with one frame it stays at 0.
                            frameIndex = Math.max(frameIndex - 2, 0);
                            reversing = true;
                        }
                    }
                    break;

                case REVERSED:
                    frameIndex--;
                    // Undoing the step leaves frame 0 showing when the animator disables itself.
                    if (frameIndex < 0) {
                        frameIndex++;
                        enabled = false;
                    }
                    break;

                case LOOP_REVERSED:
                    frameIndex--;
                    if (frameIndex < 0) {
                        frameIndex = frames.size - 1;
                    }
                    break;

                case NORMAL:
                    ++frameIndex;
                    // The index is stepped back so the last frame stays showing when the animator
                    // disables itself.
                    if (frameIndex >= frames.size) {
                        --frameIndex;
                        enabled = false;
                    }
                    break;

                case LOOP_RANDOM:
                    // A random pick can repeat the frame already showing.
                    frameIndex = random.nextInt(frames.size);
                    break;

                default:
                    ++frameIndex;
                    if (frameIndex >= frames.size) {
                        --frameIndex;
                        enabled = false;
                    }
                    break;
            }
            setFrame(frameIndex);
        }
    }

    private void setFrame(int frame) {
        // fromRegion builds a diffuse TextureAttribute, and setting it replaces the material's
        // existing attribute of the same type.
        AtlasRegion region = frames.get(frame);
        material.set(ShaderTextureAttribute.fromRegion(region));
    }
}
