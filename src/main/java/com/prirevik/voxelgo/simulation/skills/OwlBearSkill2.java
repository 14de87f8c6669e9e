/*
 * Area skill that hits every target in bounds, with no picker. Each target gets a screech debuff
 * and loses any IceBerg slow-immune buffs. When a skill is chained, the cast also scans the
 * targets for six defensive abilities. It grants the owner one matching buff per ability type
 * found, then deals damage scaled by the chained skill's X stat. Without a chained skill the
 * damage multiplier is 0.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectSet;
import com.prirevik.voxelgo.game.buff.HeavyBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.ArmorSkill$Armor;
import com.prirevik.voxelgo.simulation.skills.common.DodgeSkill$Dodge;
import com.prirevik.voxelgo.simulation.skills.common.FlawlessSkill$Flawless;
import com.prirevik.voxelgo.simulation.skills.common.SturdySkill$SturdyBuff;
import com.prirevik.voxelgo.simulation.skills.common.ToughSkill$Tough;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

import java.util.EnumSet;

public class OwlBearSkill2 extends CastingSkill {
	
	/**
	 * The defensive ability types looked for on targets; applyEffect's switch has a case for each
	 * one.
	 */
	private static final EnumSet<AbilityType> buffTypes = EnumSet.of(AbilityType.HEAVY, 
	                             AbilityType.ARMOR,
	                             AbilityType.DODGE,
	                             AbilityType.FLAWLESS,
	                             AbilityType.STURDY,
	                             AbilityType.TOUGH);
	
	/**
	 * Reused across casts and cleared at the start of each one. Being a set, it records each type
	 * once, however many targets carry it.
	 */
	private ObjectSet<AbilityType> foundBuffTypes = new ObjectSet<AbilityType>(6);

	@Override
	protected final void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.inBounds);
		// No picker: with only the bounds filter, the skill works on the whole targets collection.
		primaryProfile.setPicker(null);
	}
	
	@Override
	protected final void applyEffect(String actionId) {
		foundBuffTypes.clear();
		// Debuffs are applied to each target before damage is dealt at the end of the method.
		for(int i = 0; i < targets.size; ++i) {
			BattleUnit target = targets.get(i);
			if(chainedSkill != null) {
				// For example, if one target has ARMOR and DODGE and another has ARMOR, the set
				// ends as {ARMOR, DODGE}, and the owner gets exactly two buffs.
				for(AbilityType aType : buffTypes) {
					if(target.findSkill(aType) != null) {
						foundBuffTypes.add(aType);
					}
				}
			}
			target.addBuff(new OwlBearSkill2$OwlBearScreechDebuff(this).setDuration(this.getPowerCost()), owner);
			target.removeBuffsOfType(IceBergSkill2$IceBergSlowImmune.class);
		}
		if(chainedSkill != null) {
			for(AbilityType aType : foundBuffTypes) {
				switch(aType) {
				case TOUGH:
					// Tough is built from the owner's current max HP at cast time. All granted
					// buffs take their duration from the chained skill's power cost.
					owner.addBuff(new ToughSkill$Tough(owner.getMaxHP()).setSkill(chainedSkill).setDuration(chainedSkill.getPowerCost()), owner);
					break;
				case STURDY:
					owner.addBuff(new SturdySkill$SturdyBuff().setSkill(chainedSkill).setDuration(chainedSkill.getPowerCost()), owner);
					break;
				case HEAVY:
					owner.addBuff(new HeavyBuff().setSkill(chainedSkill).setDuration(chainedSkill.getPowerCost()), owner);
					break;
				case ARMOR:
					owner.addBuff(new ArmorSkill$Armor().setSkill(chainedSkill).setDuration(chainedSkill.getPowerCost()), owner);
					break;
				case DODGE:
					owner.addBuff(new DodgeSkill$Dodge().setSkill(chainedSkill).setDuration(chainedSkill.getPowerCost()), owner);
					break;
				case FLAWLESS:
					owner.addBuff(new FlawlessSkill$Flawless().setSkill(chainedSkill).setDuration(chainedSkill.getPowerCost()), owner);
					break;
				}
			}
		}
		// Without a chained skill the multiplier is set to 0 before the damage call, rather than
		// left at a value from an earlier cast.
		if(chainedSkill != null) {
			damageSource.setMultiplier(SkillStats.getStatX(chainedSkill));
		} else {
			damageSource.setMultiplier(0);
		}
		CombatHelper.doDamage(owner, damageSource, targets);
	}

	@Override
	protected final String getAnimationName() {
		return "skill2";
	}

}
