/*
 * Melee cleave that selects a front-first target in bounds. It damages every enemy within the
 * minimum range of the approach point toward that target, then stuns each one. The stun lasts the
 * skill's power cost, plus the chained skill's power cost if one is chained. With a chained skill,
 * the owner also gains a shield of stat X per unit hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.util.GdxPools;

public class PaladinSkill1 extends CastingSkill {

	@Override
	protected final void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.inBounds);
		primaryProfile.setPicker(TargetingPresets.frontFirst);
	}

	@Override
	protected final void applyEffect(String actionId) {
		// Pooled vector taken from GdxPools, given back once computed.
		Vector3 moveTo = GdxPools.obtainVector3().set(target.getPosition()).sub(owner.getPosition());
		// Zeroing y keeps the direction horizontal; normalizing and then scaling gives a point one
		// hit radius from the owner, toward the target.
		moveTo.y = 0;
		moveTo.nor().scl(owner.getHitRadius());
		moveTo.add(owner.getPosition());
		GdxPools.freeVector3(moveTo);
		// For example, a power cost of 2000 with a chained cost of 1000 gives a stun of 3000.
		long buffTime = this.getPowerCost();
		if (chainedSkill != null) {
		    buffTime += chainedSkill.getPowerCost();
		}
		RangeCondition rangeCond = RangeCondition.ofApproachPoint(owner, this.getMinRange(), target.getPosition());
		
		Array<BattleUnit> cleaveTargets = TargetSelector.findEnemiesInBounds(owner, rangeCond);
		// Damage is dealt before stuns are added, to the same array.
		CombatHelper.doDamage(owner, damageSource, cleaveTargets);
		for (int i = 0; i < cleaveTargets.size; i++) {
			cleaveTargets.get(i).addBuff(new PaladinSkill1$PaladinStun().setDuration(buffTime), owner);
		}
		// The hit count is read before the array goes back to the pool.
		int numHit = cleaveTargets.size;
		TargetSelector.freeArray(cleaveTargets);
		
		if (chainedSkill != null) {
			// For example, 3 units hit with stat X 50 gives a 150 shield, and no hits gives 0. A
			// duration of -1 is passed rather than a power cost.
			owner.addBuff(new SimpleShieldBuff(BuffSlot.SHIELD).setShieldAmount(numHit * SkillStats.getStatX(chainedSkill)).setDuration(-1), owner);
		}
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}

}
