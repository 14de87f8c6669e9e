/*
 * Each cast collects units through the primary profile, sorts them by threat order and fires a
 * projectile at the first two. Units hit get a GreenBanditEpicExecuteTargetCheck. With a chained
 * skill, refreshChained gives one to every unit of a team list and sets up a builder and
 * multiplier from the chained skill. The check buff adds a GreenBanditEpicExecuteTarget marker
 * when ResurrectedStatus or RampageBuff lands on its unit. It also adds one when it arrives on a
 * unit already carrying one of those, if checkEpic is set and a chained skill exists. A
 * GreenBanditExecuteEffect post listener is always attached.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageBuff;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class GREEN_BANDIT_Skill2 extends CastingSkill {
	protected SkillBuilder builder;
	protected SkillBuilder executeBuilder;

	@Override
	protected final void applyEffect(String animationName) {
		// Cleared first so units from the previous cast do not stay in the list.
		this.targets.clear();
		TargetSelector.collectFromQuery(this.owner, this.targets, this.primaryProfile);
		// Sorted before the loop so the two projectiles go to the top of the threat order.
		this.targets.sort(this.threatOrder);

		// Both bounds apply: one collected unit gets one projectile, none gets zero.
		for (int i = 0; i < 2 && i < this.targets.size; i++) {
			ProjectileSpawner.createProjectileAtTarget(this.owner, this.targets.get(i), AttackVariant.GREEN_BANDIT_2_PROJ, this.damageSource);
		}
	}

	@Override
	public final void onTargetHit(BattleUnit target) {
		// A unit hit again keeps its first check buff instead of receiving another.
		if (!target.hasBuffOfType(GreenBanditEpicExecuteTargetCheck.class)) {
			target.addBuff(new GreenBanditEpicExecuteTargetCheck(this, true), this.owner);
		}
	}

	@Override
	public final void refreshChained() {
		super.refreshChained();
		if (this.chainedSkill != null)
		{ 
			Array<BattleUnit> units;

			// Team 1 reads getOtherUnits and any other team number reads getUnits from the owning
			// object.
			if (this.owner.getTeam() == 1) {
				units = this.owner.getOwner().getOtherUnits();
			} 
			else {
				units = this.owner.getOwner().getUnits();
			}

			for (int i = 0; i < units.size; i++) {
				// Built with checkEpic false, so onAdded does no marking for these; only later
				// buff additions can mark them.
				units.get(i).addBuff(new GreenBanditEpicExecuteTargetCheck(this, false), this.owner);
			}

			if (this.chainedSkill != null) {
				this.damageSource.getContext().setVisible(false);
			}
			// The damage multiplier becomes the chained skill's stat X.
			this.damageSource.setMultiplier(SkillStats.getStatX(this.chainedSkill));
			this.builder = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
		}

		// Attached whether or not a chained skill exists.
		this.damageSource.addPostListener(new GreenBanditExecuteEffect(this));
	}

	@Override
	public final void clearPrimaryTargeting() {
		this.primaryProfile.addFilter(TargetSelector.inBounds);
		this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
	}

	public static class GreenBanditEpicExecuteTarget extends SkillStatus<GREEN_BANDIT_Skill2> {
		private GREEN_BANDIT_Skill2 skill;

		public GreenBanditEpicExecuteTarget(GREEN_BANDIT_Skill2 skill) {
			super();
			this.skill = skill;
		}

		@Override
		protected final boolean isSameBuff(LabeledBuff spike, GameEntity source) {
			return spike instanceof GreenBanditEpicExecuteTarget;
		}
		
		@Override
		protected final int getStackRule(LabeledBuff buff, GameEntity source) {
			// A second marker on the same unit leaves the first one in place.
			return BuffResult2.KEEP_EXISTING;
		}
	}

	static class GreenBanditEpicExecuteTargetCheck extends SkillStatus<GREEN_BANDIT_Skill2> implements IAddAwareBuff, IOtherBuffAddAwareBuff
	{
		private GREEN_BANDIT_Skill2 skill;
		private boolean checkEpic;

		public GreenBanditEpicExecuteTargetCheck(GREEN_BANDIT_Skill2 skill, boolean checkEpic)
		{
			super();
			this.skill = skill;
			this.checkEpic = checkEpic;
		}

		@Override
		public final boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff buff)
		{
			// Unlike onAdded, this path marks the unit without checking checkEpic or the chained
			// skill.
			if (buff instanceof ResurrectedStatus || buff instanceof RampageSkill$RampageBuff)
			{
				entity.addBuff(new GreenBanditEpicExecuteTarget(this.skill), this.skill.owner);
			}
			return super.onOtherBuffAdd(entity, source, buff);
		}

		@Override
		public final void onAdded(GameEntity entity, GameEntity source)
		{
			// All three must hold: a chained skill, checkEpic set, and the unit already
			// resurrected or raging.
			if (this.skill.chainedSkill != null && this.checkEpic && (entity.hasBuffOfType(ResurrectedStatus.class) || entity.hasBuffOfType(RampageSkill$RampageBuff.class)))
			{
				entity.addBuff(new GreenBanditEpicExecuteTarget(this.skill), this.skill.owner);
			}
		}
	}

	@Override
	protected final String getAnimationName() {
		return "skill2";
	}
}
