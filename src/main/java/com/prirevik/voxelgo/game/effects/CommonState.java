/*
 * Abstract base for effect states that carry a particle effect definition, a strength, a scale
 * multiplier and an origin vector. Each setter returns this, so calls can be chained.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.util.GdxPools;

public abstract class CommonState extends BaseEffect {
    protected ParticleEffect2 definition;
    private float strength;
    private boolean enabled;
    private Vector3 origin;
    private float multiplier = 1;

    @Override
    public void reset() {
        this.definition = null;
        this.strength = 0;
        // The origin goes to GdxPools.freeVector3 only when one is held. The reference is then
        // dropped, so a second reset() skips the free instead of freeing the same vector twice.
        if (this.origin != null) {
            GdxPools.freeVector3(this.origin);
        }
        this.origin = null;
        this.multiplier = 1f;
        this.enabled = false;
    }

    public final ParticleEffect2 getDefinition() {
        return this.definition;
    }

    public final CommonState setDefinition(ParticleEffect2 newDefinition) {
        this.definition = newDefinition;
        return this;
    }

    public final float getStrength() {
        return this.strength;
    }

    public final CommonState setStrength(float newStrength) {
        this.strength = newStrength;
        return this;
    }

    public final float getScale() {
        return this.multiplier;
    }

    /**
     * getScale() and setScale() read and write the multiplier, which reset() puts back to 1.
     */
    public final CommonState setScale(float skipCount) {
        this.multiplier = skipCount;
        return this;
    }
}
