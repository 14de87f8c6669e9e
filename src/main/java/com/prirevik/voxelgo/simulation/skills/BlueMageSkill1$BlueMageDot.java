/*
 * A plain damage-over-time buff that shows the glyph base particle at the root bone;
 * BlueMageSkill1 sets its damage source, interval and duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

class BlueMageSkill1$BlueMageDot extends SimpleDOT implements IHasVFX {
    @Override
	public final ParticleEffect2 getVfx() {
        return ParticleEffect2.BlueMage_Skill1_glyph_base;
    }

    @Override
	public final HitLocation getHitLocation() {
        return HitLocation.ROOT_BONE;
    }
}
