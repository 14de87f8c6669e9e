/*
 * Describes a sprite animation taken from one texture atlas: the atlas path, the prefix shared by
 * the frame region names, time per frame, play mode, scale and a MirrorMode. The asset hooks work
 * only with that single atlas path. getPaths reports the path, load queues the atlas as a
 * TextureAtlas through VoxelAssetManager, and unload releases it by the same path.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.hud.MirrorMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnimatedDisplayData implements BaseDisplayData {
    public static final float DEFAULT_FRAME_DURATION = 0.1f;
    public static final MirrorMode DEFAULT_ROT = MirrorMode.NONE;

    public final String atlasPath;
    public final String regionPrefix;
    public final float frameDuration;
    public final PlayMode playMode;
    public final float scaleX;
    public final float scaleY;
    /**
     * rotation is the only non-final field, so it can be reassigned after construction, unlike the
     * other settings.
     */
    public MirrorMode rotation;

    public AnimatedDisplayData(String atlasPath, String regionPrefix, MirrorMode rotation, float frameDuration) {
        // Delegates with PlayMode.NORMAL, and the next constructor adds a scale of 1 on both axes.
        this(atlasPath, regionPrefix, rotation, frameDuration, PlayMode.NORMAL);
    }

    public AnimatedDisplayData(String atlasPath, String regionPrefix, MirrorMode rotation, float frameDuration, PlayMode playMode) {
        this(atlasPath, regionPrefix, rotation, frameDuration, 1f, 1f, playMode);
    }

    public AnimatedDisplayData(String atlasPath, String regionPrefix, MirrorMode rotation, float frameDuration, float scaleX, float scaleY, PlayMode playMode) {
        this.rotation = rotation;
        this.atlasPath = atlasPath;
        this.regionPrefix = regionPrefix;
        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public Collection<String> getPaths() {
        // The list always has exactly one entry, which is null when no atlas path was given.
        List<String> list = new ArrayList<>(1);
        list.add(this.atlasPath);
        return list;
    }

    @Override
    public void load(VoxelAssetManager assetManager) {
        // A null path means there is no atlas to queue, so loading is skipped.
        if (this.atlasPath == null) return;
        assetManager.loadAsset(this.atlasPath, TextureAtlas.class);
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        assetManager.unload(this.atlasPath);
    }
}
