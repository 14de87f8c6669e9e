/*
 * For buffs that expose a particle effect together with a hit location; DurationVFX implements
 * both getters.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

public interface IHasVFX extends LabeledBuff {
    
    public ParticleEffect2 getVfx();
    
    public HitLocation getHitLocation();

}
