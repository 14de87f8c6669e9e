/*
 * package com.prirevik.voxelgo.simulation.skills;
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class BrassMonkSkill0$BrassMonkOrbVFX extends ParticleStatus implements IDeathAwareBuff, LabeledBuff {
	private int orbIndex;
	private BrassMonkSkill0 skill;

	public BrassMonkSkill0$BrassMonkOrbVFX(ParticleEffect2 effect, HitLocation location, int orbIndex, BrassMonkSkill0 skill) {
		super(effect, location);
		this.orbIndex = orbIndex;
		this.skill = skill;
	}

	@Override
	public final void onDeath(GameEntity entity, boolean deathFlag) {
		EventBus.send(EffectFactory.createTargetConfig(this.skill.getOwnerUnit(), this.skill.getOrbsData().orbLocations[this.orbIndex-1].customBone, ParticleEffect2.OrbMage_orb_discharge));
	}

	@Override
	public final String getLabel() {
		// The label is a fixed string, so every orb VFX instance reports the same label.
		return "BrassMonkOrbVFX";
	}

	@Override
	public final boolean isVisible() {
		// Reports itself as hidden, like the orbs data buff.
		return false;
	}
}
