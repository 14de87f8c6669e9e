/*
 * A duration buff that only shows the siphon particle at the caster's root bone. BlueMageSkill1
 * adds it to the caster for the chained duration, and the energy siphon removes it when the siphon
 * ends.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

class BlueMageSkill1$BlueMageSiphonVFX extends SimpleDurationBuff$SoloMaxDurationBuff implements IHasVFX {
    @Override
	public final ParticleEffect2 getVfx() {
        return ParticleEffect2.BlueMage_Skill2_ALLY_root;
    }

    @Override
	public final HitLocation getHitLocation() {
        return HitLocation.ROOT_BONE;
    }
}
