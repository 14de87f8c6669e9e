/*
 * A tween callback that, when its tween fires, removes one given buff from the beast skill's owner
 * unit and sends a landed-smoke particle effect at that unit's position.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class BeastBuffRemovalListener implements TweenCallback {

	private TheBeastSkill1 skill;
	private LabeledBuff buff;

	BeastBuffRemovalListener(TheBeastSkill1 skill, LabeledBuff buff) {
		this.skill = skill;
		this.buff = buff;
	}

	@Override
	public final void onEvent(int param, BaseTween<?> source) {
		// The owner unit is looked up through the skill when the callback runs, not stored.
		this.skill.getOwnerUnit().removeBuff(this.buff);
		EventBus.send(EffectFactory.createOffsetConfig(this.skill.getOwnerUnit().getPosition(), ParticleEffect2.TheBeast_CommonSkill_LandedSmoke, 0.3F, 1.0F));
	}
}
