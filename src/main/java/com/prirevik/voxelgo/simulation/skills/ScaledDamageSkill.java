/*
 * Casting skill that deals true damage equal to the target's max HP times the hit chance times
 * stat X, cut to a tenth against test dummies. A kill handler and a knockback are attached to its
 * damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

public class ScaledDamageSkill extends CastingSkill {
	private static float damageFraction = 0.25F;

	public ScaledDamageSkill() {
		super();
	}

	protected final void onInit() {
		super.onInit();
		// The simulation2 DamageType is written in full because the generic DamageType is also
		// imported.
		this.damageSource.setDamageType(com.prirevik.voxelgo.simulation2.DamageType.TRUE);
		this.damageSource.addListener(new OnKillHandler());
		// The knockback effect takes the skill's misc range as its distance and the fixed 0.25 fraction.
		this.damageSource.addListener(new KnockbackEffect(this.getThreshold(), damageFraction));
	}

	protected final void applyEffect(String eventName) {
		// For example, max HP 2000, hit chance 0.5 and stat X 0.1 give 100, or 10 against a test
		// dummy.
		float damage = target.getMaxHP() * getHitChance(target) * SkillStats.getStatX(this);
		if (target.getUnitType() == UnitType.TEST_DUMMY) {
			damage /= 10.0F;
		}

		// The damage is set on each cast, so it always follows the current target's max HP.
		this.damageSource.setDamage(damage);
		CombatHelper.doDamage(this.owner, this.damageSource, this.target);
	}

	protected final String getAnimationName() {
		return "skill1";
	}
}
