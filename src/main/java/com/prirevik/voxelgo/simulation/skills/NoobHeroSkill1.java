package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class NoobHeroSkill1 extends PeriodicSkill {
	
	/** Applies a fresh reflect buff to the owner once the regular cast checks pass */
	@Override
	protected final boolean checkCastConditions() {
		if (!super.checkCastConditions()) {
			return false;
		}
		// A new reflect buff is made on every passing cast check, so its pending shield total
		// starts at zero each time.
		reflectBuff = new NoobHeroSkill1$NoobReflectBuff(this);
		// The reflect buff lasts as long as the power cost says.
		reflectBuff.setSkill(this).setDuration(getPowerCost());
		owner.addBuff(reflectBuff, owner);
		// The threat is raised here and again on each reflect buff update, so it stays at 100
		// while the buff is active.
		owner.setThreat(100.0f);
		return true;
	}

	@Override
	protected final void onInit() {
		super.onInit();
		effectTimer.addListener(new OnKillHandler());
	}

	@Override
	protected final void onCycle() { }

	@Override
	protected final void onReset() {
		super.onReset();
		// A reset strips the reflect buffs from the owner.
		owner.removeBuffsOfType(NoobHeroSkill1$NoobReflectBuff.class);
	}

	/** On end: distribute the pending shields, and then remove the reflect buff */
	@Override
	protected final void finishActivation(boolean forceCancel) {
		super.finishActivation(forceCancel);
		// Shields are spread before the buff is removed, because spreading reads the amount the
		// buff stored.
		reflectBuff.spreadShields();
		owner.removeBuffsOfType(NoobHeroSkill1$NoobReflectBuff.class);
	}

	@Override
	protected final String getStartAnimation() { return "skill1start"; }

	@Override
	protected final String getLoopAnimation() { return "skill1loop"; }

	@Override
	protected final String getEndAnimation() { return "skill1end"; }
	
	@Override
	protected final void clearPrimaryTargeting() {
		this.primaryProfile.setExcludeSelf(false);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
        this.primaryProfile.setAggressive(false);
	}
	
	/**
	 * Starts at zero; applySelfShield sets the real amount before each use.
	 */
	protected SkillBuilder shieldStatus = SkillBuilder.fixedDamage(0);
	
	private NoobHeroSkill1$NoobReflectBuff reflectBuff;

	@Override
	public final void refreshChained() {
		super.refreshChained();
	}
	
}
