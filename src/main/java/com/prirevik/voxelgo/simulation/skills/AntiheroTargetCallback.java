/*
 * Tween callback that fires one projectile from the owner of a multi-target skill. The target is
 * the unit at a fixed slot in that skill's hit-target list, and the projectile uses the skill's
 * damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

class AntiheroTargetCallback implements aurelienribon.tweenengine.TweenCallback {

	private MultiTargetSkill skill;
	private int index;

	AntiheroTargetCallback(MultiTargetSkill skill, int index) {
		this.skill = skill;
		this.index = index;
	}

	@Override
	public final  void onEvent(int unusedTargetPotentialTargets, aurelienribon.tweenengine.BaseTween<?> source) {
		// The list is read only when the tween event fires, so any change made to it after
		// scheduling changes which unit is hit.
		BattleUnit target = skill.hitTargets.get(this.index);
		ProjectileSpawner.launchProjectile(skill.owner, null, BaseProjectileEffect.NOOP, AttackVariant.ANTIHERO_0, target, null, skill.damageSource);
	}
}
