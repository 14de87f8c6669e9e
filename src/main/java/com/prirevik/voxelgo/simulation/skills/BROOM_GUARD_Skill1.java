package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Casting skill that places a looping damage-over-time buff on its own unit. alternateLoop and
 * loopCooldown are shared with that buff, which flips and counts them down each tick.
 */
public class BROOM_GUARD_Skill1 extends CastingSkill {
    boolean alternateLoop = true;
    long loopCooldown = 900; 

	@Override
	protected final void clearPrimaryTargeting() {
		primaryProfile.setEnabled(false);
	}

	@Override
	public final boolean tryActivate(boolean forTarget)
	{
		// Blocks a recast while the buff is still active, so the owner never holds two copies from
		// this skill.
		if (this.owner.hasBuffOfType(BROOM_GUARD_Skill1$BroomGuardSkill1Buff.class)) 
		{
			return false; 
		}
		return super.tryActivate(forTarget);
	}

	@Override
	public final void refreshChained()
	{
		super.refreshChained();

		// hit targets get a physical damage increase debuff
		damageSource.addListener(new BuffCopyEffect(new PhysDamageIncreaseDebuff().setDurationSeconds(SkillStats.getStatW(this))));

		// with a chained skill, hit targets are also silenced
		if (this.chainedSkill != null) 
		{
			// With a chained skill, the silence lasts as long as the chained skill's power cost.
			damageSource.addListener(new BuffCopyEffect(new SilenceDebuff().setDuration(this.chainedSkill.getPowerCost())));
		}
	}

	@Override
	protected final void applyEffect(String loreAnimation)
	{
		// Reset on every cast so that a bonus from an earlier chained cast does not carry over.
		damageSource.setFlatBonus(0.0F);
		final float duration = this.getMinRange();

		if (this.chainedSkill != null) 
		{
			damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
		}

		// flag loop, ends at half the cast time
		this.owner.addAction(SimulationFactory.createStringFlagEffect(this.owner, "Skill1_Loop", Integer.MAX_VALUE, true).setDuration(this.getCastTime() / 2.0F));

		// Ticks every getMaxHits() millis over the min-range radius, and the buff lasts for the power cost.
		this.owner.addBuff(new BROOM_GUARD_Skill1$BroomGuardSkill1Buff(this, this).setAttacker(this.damageSource, duration).setInterval(this.getMaxHits()).setDuration(this.getPowerCost()), this.owner);
	}

	@Override protected final String getAnimationName() { return "Skill1_Start"; }
	/**
	 * Static so the buff can queue the end animation without an instance.
	 */
	protected static String getEndAnimation() { return "Skill1_End"; }
}
