/*
 * On each refreshChained it reads five essence values for the owner's faction: the support base,
 * level and secondary stats, and the tank and damage base stats. It applies the positive support
 * values to aspect damage, energy and attack speed, then adds a status that shows all five. In
 * this class the HP and attack bonuses are only stored, for the label.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.AttackSpeedBuff;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.simulation.skills.generic.AspectSkill.AspectDamageAmp;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Essence Bonus: grants the hero energy, aspect damage and attack speed from the support essence values.
*/

public class RedClassPassiveSkill extends TimedSkill {
	/**
	 * These fields are package-private so the label status can read them.
	 */
	float energyBonus, aspectBonus, attackSpeedBonus, hpBonus, attackBonus;
	
	@Override
	public final void refreshChained() {
		HeroClass heroClass = owner.getUnitInfo().getFaction();
		energyBonus = HeroEssenceHelper.getEssenceBaseStat(owner.getUnitInfo(), heroClass, HeroRole.SUPPORT);
		aspectBonus = HeroEssenceHelper.getEssenceLevelStat(owner.getUnitInfo(), heroClass, HeroRole.SUPPORT);
		attackSpeedBonus = HeroEssenceHelper.getEssenceSecondaryStat(owner.getUnitInfo(), owner.getUnitInfo().getFaction(), HeroRole.SUPPORT);
		hpBonus = HeroEssenceHelper.getEssenceBaseStat(owner.getUnitInfo(), heroClass, HeroRole.TANK);
		attackBonus = HeroEssenceHelper.getEssenceBaseStat(owner.getUnitInfo(), heroClass, HeroRole.DAMAGE);
		if(aspectBonus > 0) {
			// If the owner has no AspectDamageAmp, the aspect bonus is dropped.
			AspectDamageAmp ads = this.owner.getBuffOfType(AspectDamageAmp.class);
			if(ads != null) {
				// The percent is converted to a fraction; for example, 15 becomes 0.15.
				ads.addAttackBonus(aspectBonus * .01f);
			}
		}
		if(energyBonus > 0) {
			// Energy is added directly once each time refreshChained runs.
			owner.setEnergy(owner.getEnergy() + energyBonus);
		}
		if(attackSpeedBonus > 0) {
			// For example, 20 becomes a 0.2 modifier. A new buff is added on every refresh.
			owner.addBuff(new AttackSpeedBuff().setAttackSpeedModifier(attackSpeedBonus / 100f).setDuration(-1L), owner);
		}
		// The label status is added on every refresh, whether or not any bonus is positive.
		owner.addBuff(new RedClassPassiveSkill$RedPassiveSkillStatus(this).setSkill(this), owner);
	}


	
}
