/*
 * Plays a frame-by-frame texture animation on a facing effect by swapping the texture attribute of
 * its material. The constructor gathers numbered regions from the atlas and picks a start frame
 * for the play mode. Each update() then advances at most one frame per elapsed frameDuration,
 * following the rules of that mode. setFrame() pushes the chosen region into the material.
 * One-shot modes disable the effect when they run past their end, which stops any further updates.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.objects.GameEntity;

import java.util.Random;

/**
 * Facing effect that displays an atlas frame animation rather than a static image.
 */
public final class AtlasAnimationRenderable extends FacingEffect {

    /**
     * Holds the regions found for the frame range, in index order. Indices that are absent from
     * the atlas are skipped, so the size can be smaller than lastFrame - firstFrame + 1.
     */
    private Array<AtlasRegion> regions = new Array<>();
    private float frameDuration;
    private float elapsed = 0f;
    private Animation.PlayMode playMode;

    private int firstFrame;
    private int lastFrame;
    private int frameIndex = 0;

    private boolean pingPongBackward = false;
    /**
     * Created only for LOOP_RANDOM, the only mode that reads it.
     */
    private Random random;

    public AtlasAnimationRenderable(WorldRenderer parent, GameEntity source, TransformListener position, AtlasRegionDisplayData data,
            final int firstFrame, final int lastFrame, Animation.PlayMode playMode, float frameDuration, float duration) {
        super(parent, source, position, data, -1f);

        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.firstFrame = firstFrame;
        this.lastFrame = lastFrame;

        TextureAtlas atlas = renderer.get(this.regionData.getAtlasPath(), TextureAtlas.class);
        // The range is inclusive: firstFrame 2 and lastFrame 5 look up indices 2, 3, 4 and 5 of
        // the same region name.
        for (int i = this.firstFrame; i <= this.lastFrame; i++) {
            AtlasRegion region = atlas.findRegion(this.regionData.getRegionName(), i);
            if (region != null) {
                regions.add(region);
            }
        }

        // Forward modes start at index 0 and reversed modes at the last region. At least one
        // region must have been found, because setFrame below reads an element of regions in every
        // mode.
        switch (playMode) {
            case LOOP:
                frameIndex = 0;
                break;
            case LOOP_PINGPONG:
                frameIndex = 0;
                break;
            case LOOP_RANDOM:
                random = new Random();
                frameIndex = random.nextInt(regions.size);
                break;
            case LOOP_REVERSED:
                frameIndex = regions.size - 1;
                break;
            case NORMAL:
                frameIndex = 0;
                break;
            case REVERSED:
                frameIndex = regions.size - 1;
                break;
            default:
                frameIndex = 0;
                break;
        }
        setFrame(frameIndex);
    }

    @Override
    public void update(float parentAlpha, float delta) {
        // A disabled or transparent effect returns before elapsed grows, so it holds its current
        // frame instead of catching up later.
        if (!this.enabled) {
            return;
        }

        if (isTransparent()) {
            return;
        }
        super.update(parentAlpha, delta);

        elapsed += delta;
        // Only one step is taken per call. With frameDuration 0.1 and a delta of 0.25, one frame
        // advances and 0.15 carries over to the next call.
        if (elapsed >= frameDuration) {
            elapsed -= frameDuration;
            switch (playMode) {
                case LOOP:
                    frameIndex = (frameIndex + 1) % regions.size;
                    break;
                case LOOP_PINGPONG:
                    // With four frames the sequence runs 0,1,2,3,2,1,0,1,2 and so on. Stepping
                    // past either end jumps back two, so an end frame is not shown twice in a row.
                    if (pingPongBackward) {
                        frameIndex = frameIndex - 1;

                        if (frameIndex < 0) {
                            frameIndex += 2;
                            pingPongBackward = false;
                        }
                    } else {
                        frameIndex = frameIndex + 1;
                        if (frameIndex >= regions.size) {
                            // With one frame this stays on frame 0 and does not reverse.
                            frameIndex = Math.max(0, frameIndex - 2);
                            pingPongBackward = regions.size > 1;
                        }
                    }
                    break;
                case LOOP_RANDOM:
                    frameIndex = random.nextInt(regions.size);
                    break;
                case LOOP_REVERSED:
                    frameIndex--;
                    if (frameIndex < 0) {
                        frameIndex = regions.size - 1;
                    }
                    break;
                // One-shot mode: past the last frame the index steps back onto it and the effect
                // disables itself, so the last frame stays shown. REVERSED mirrors this and stops
                // on frame 0.
                case NORMAL:
                    frameIndex++;
                    if (frameIndex >= regions.size) {
                        enabled = false;
                        frameIndex--;
                    }
                    break;
                case REVERSED:
                    frameIndex--;
                    if (frameIndex < 0) {
                        enabled = false;
                        frameIndex++;
                    }
                    break;
                default:
                    frameIndex++;
                    if (frameIndex >= regions.size) {
                        enabled = false;
                        frameIndex--;
                    }
                    break;
            }
            setFrame(frameIndex);
        }
    }

    /**
     * Material.set replaces any attribute of the same type, so only the current frame's texture
     * stays on the material.
     */
    private void setFrame(int frame) {
        AtlasRegion region = regions.get(frame);

        material.set(ShaderTextureAttribute.fromRegion(region));
    }

}
