package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * Base class for a buff with a time duration that is tied to a VFX.
 */
public class DurationVFX extends SimpleDurationBuff implements IHasVFX, LabeledBuff {
    
    private ParticleEffect2 vfx;
    private HitLocation hitLocation;

    /**
     * Sets the effect and where it attaches, and returns this so it can be chained after
     * construction.
     */
    public final DurationVFX withVfx(ParticleEffect2 vfx, HitLocation hitLocation) {
        this.vfx = vfx;
        this.hitLocation = hitLocation;
        return this;
    }

    /**
     * Null until withVfx has been called.
     */
    @Override
    public final ParticleEffect2 getVfx() {
        return vfx;
    }

    @Override
    public final HitLocation getHitLocation() {
        return hitLocation;
    }
    
}
