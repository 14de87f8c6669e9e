/*
 * Sends a one-off targeted particle effect to the bone of orb number orbIndex on the skill owner's
 * model; orbIndex is one-based, so 1 reads orbLocations[0], and the orbs data adds this buff with
 * a one-tick duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class BrassMonkSkill0$BrassMonkOrbChargeVFX extends SimpleDurationBuff {
	public BrassMonkSkill0$BrassMonkOrbChargeVFX(int orbIndex, ParticleEffect2 effect, BrassMonkSkill0 skill) {
		EventBus.send(EffectFactory.createTargetConfig(skill.getOwnerUnit(), skill.getOrbsData().orbLocations[orbIndex-1].customBone, effect));
	}
}
