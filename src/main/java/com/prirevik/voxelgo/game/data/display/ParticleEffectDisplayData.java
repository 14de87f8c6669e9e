/*
 * Describes a particle effect by its ParticleEffect2 type, a position offset and a scale, set
 * through the chainable setScale. It names no asset files, so getPaths returns an empty list and
 * load and unload do nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.render.ParticleEffect2;

import java.util.ArrayList;
import java.util.Collection;

public class ParticleEffectDisplayData implements BaseDisplayData {

    public final ParticleEffect2 particleType;
    public final Vector3 offset = new Vector3();
    public float scale = 1;

    public ParticleEffectDisplayData(ParticleEffect2 particleType) {
        this(particleType, null);
    }

    public ParticleEffectDisplayData(ParticleEffect2 particleType, Vector3 offset) {
        this.particleType = particleType;
        // A null offset leaves the zero vector. Otherwise the components are copied, so later
        // changes to the caller's vector have no effect.
        if (offset != null) {
            this.offset.set(offset);
        }
    }

    public ParticleEffectDisplayData setScale(float scale) {
        this.scale = scale;

        return this;
    }

    @Override
    public Collection<String> getPaths() {
        // The list is always empty; the capacity only preallocates space.
        return new ArrayList<>(2);
    }

    @Override
    public void load(VoxelAssetManager assets) {
        // Do nothing
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        // Do nothing
    }

}
