/*
 * Casting skill that gives the owner a Steadfast buff once the cast conditions pass. When the
 * effect fires, it swaps Steadfast for a shield whose amount is stat X, adding what an earlier
 * HulkShieldBuff still holds. A reset also strips Steadfast.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.HulkShieldBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class HulkShieldSkill extends CastingSkill {

	public HulkShieldSkill() {
		super();
	}


	protected final void clearPrimaryTargeting() {
		this.primaryProfile.addFilter(TargetSelector.inBounds);
		// frontFirst picks the target, and a target is required.
		this.primaryProfile.setPicker(TargetingPresets.frontFirst);
		this.primaryProfile.setRequiresTarget(true);
	}

	@Override
	protected final boolean checkCastConditions() {
		if (super.checkCastConditions()) {
			// Steadfast is added only when the parent checks pass and lasts the power cost. It is
			// removed again in applyEffect or onReset.
			this.owner.addBuff((new SteadfastBuff()).setDuration(this.getPowerCost()), this.owner);
			return true;
		}else {
			return false;
		}
	}

	protected final void applyEffect(String eventName) {
		owner.removeBuffsOfType(SteadfastBuff.class);
		// Looked up before the new buff is added, so this is the earlier shield.
		SimpleShieldBuff previousBuff = this.owner.getBuffOfType(HulkShieldBuff.class);
		// The shield amount is stat X and the duration is the power cost.
		HulkShieldBuff newBuff = (HulkShieldBuff) (new HulkShieldBuff(BuffSlot.SHIELD)).getShieldStrength(this).setShieldAmount(SkillStats.getStatX(this)).setDuration(this.getPowerCost());

		// carry over what is left of an earlier shield
		if (previousBuff != null) {
			newBuff.addShield2(previousBuff.getShieldAmount2());
		}

		this.owner.addBuff(newBuff, this.owner);

	}

	protected final void onReset() {
		super.onReset();
		this.owner.removeBuffsOfType(SteadfastBuff.class);
	}

	protected final String getAnimationName() {
		return "skill1";
	}
}
