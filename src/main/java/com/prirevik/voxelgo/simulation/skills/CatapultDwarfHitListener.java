/*
 * Tween callback that fires a CATAPULT_DWARF_1 projectile from the skill's owner at the target
 * fixed at construction, using the skill's damage source. StunBarrageSkill1 creates one per
 * delayed strike.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class CatapultDwarfHitListener implements aurelienribon.tweenengine.TweenCallback {
	private StunBarrageSkill1 skill;
	private BattleUnit target;

	CatapultDwarfHitListener(StunBarrageSkill1 skill, BattleUnit target) {
		this.skill = skill;
		this.target = target;
	}

	@Override
	public void onEvent(int arg0, aurelienribon.tweenengine.BaseTween<?> source) {
		ProjectileSpawner.createProjectileAtTarget(this.skill.owner, this.target, AttackVariant.CATAPULT_DWARF_1, this.skill.damageSource);
	}
}
