/*
 * Fires one projectile at the current target, which the primary profile picks as the closest
 * in-bounds unit. refreshChained attaches a GreenBanditSleepApplier post listener to the damage
 * source. GreenBanditSleep is a sleep debuff. When it is removed while getDuration is below
 * getDurationMillis, it adds a Slow to the same unit, using stat W for strength and stat Z for
 * length.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class GREEN_BANDIT_Skill1 extends CastingSkill {
	@Override
	protected final void applyEffect(String animationName) {
		ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.GREEN_BANDIT_1_PROJ, this.getDamageSource());
	}

	@Override
	public final void refreshChained() {
		super.refreshChained();
		// Added on every refresh on top of whatever the parent sets up in its own refreshChained.
		this.damageSource.addPostListener(new GreenBanditSleepApplier(this));
	}

 	static class GreenBanditSleep extends SleepDebuff {

		private GREEN_BANDIT_Skill1 skill;
        
		protected GreenBanditSleep(GREEN_BANDIT_Skill1 skill) {
            super();
            this.skill = skill;
		}
		
		@Override
		public final void onRemove(GameEntity entity) {
			super.onRemove(entity);

			if (this.getDuration() < this.getDurationMillis()) {
				// Slow takes one minus stat W: a stat W of 0.3 gives 0.7 for both arguments.
				float slowAmount = 1f - SkillStats.getStatW(this.skill);
				Slow slowBuff = new Slow(slowAmount, slowAmount);
				// The cast truncates stat Z to whole seconds before scaling: Z of 2.5 gives 2000
				// ms.
				slowBuff.setDuration((long) SkillStats.getStatZ(this.skill) * 1000L);

				// The skill owner, not the sleeping unit, is passed as the slow's source.
				entity.addBuff(slowBuff, this.skill.owner);
			}
		}
	}
	
	@Override
    public final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
		this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

	@Override
    protected final String getAnimationName() {
        return "attack";
    }
}
