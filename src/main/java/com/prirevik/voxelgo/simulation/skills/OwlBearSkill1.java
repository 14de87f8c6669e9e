/*
 * All of the skill's effects run inside the cast check, so they apply at the moment casting is
 * approved, and applyEffect is empty. When the base check passes, it sets the owner's threat to
 * 100. It then gives the owner an attack buff worth stat X and a rage buff, both lasting the power
 * cost, and finishes or defers the owner's OWLBEAR_0 skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class OwlBearSkill1 extends CastingSkill {

	@Override
	protected final boolean checkCastConditions() {
		if (super.checkCastConditions()) {
			owner.setThreat(100);
			owner.addBuff(new OwlBearSkill1$OwlBearAttackBuff().setAttackDamage(SkillStats.getStatX(this)).setDuration(this.getPowerCost()), owner);
			owner.addBuff(new OwlBearSkill1$OwlBearRageBuff().setDuration(this.getPowerCost()), owner);
			// Owners without an OWLBEAR_0 skill get null here and skip the call.
			SkillInstance behemoth = owner.findSkill(AbilityType.OWLBEAR_0);
			if (behemoth != null) {
				behemoth.finishOrDefer();
			}
			return true;
		}
		return false;
	}

	@Override
	protected final void applyEffect(String actionId) {}

	@Override
	protected final String getAnimationName() {
		return "skill1start";
	}

}
