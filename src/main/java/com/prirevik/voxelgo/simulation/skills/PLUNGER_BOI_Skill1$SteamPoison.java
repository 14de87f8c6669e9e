/*
 * Damage-over-time debuff that also hooks the healing its holder receives. The first time a
 * spreadable instance sees healing, it adds a second poison to the same unit and leaves the healed
 * amount unchanged. The second poison takes its duration, intensity and damage source from the
 * owning skill and copies this poison's interval.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyHealingReceived;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class PLUNGER_BOI_Skill1$SteamPoison extends SimpleDOT implements IModifyHealingReceived {
	
	private PLUNGER_BOI_Skill1 skill;
	/**
	 * Copies are made with this cleared, so a copy never creates further copies. An original still
	 * adds a copy on every healing event while it is active.
	 */
	private boolean canSpread = true;
	
	public PLUNGER_BOI_Skill1$SteamPoison(PLUNGER_BOI_Skill1 skill) {
		this.skill = skill;
	}

	@Override
	public final float modifyDamage(GameEntity buffedUnit,
			GameEntity healer, float amount, AttackContext context,
			SkillInstance instance) {
		if(canSpread) {
			PLUNGER_BOI_Skill1$SteamPoison mySelf = new PLUNGER_BOI_Skill1$SteamPoison(skill);
			mySelf.setDuration(skill.getPowerCost());
			mySelf.setIntensity(skill.getActiveLevel());
			mySelf.setInterval(getIntervalMillis());
			mySelf.setDamageSource(skill.skillBuilder);
			mySelf.canSpread = false;
			// The copy is attributed to the skill's owner, not to the healer.
			buffedUnit.addBuff(mySelf, skill.owner);
		}
		return amount;
	}
	
}
