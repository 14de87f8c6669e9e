/*
 * A casting skill that deals damage only on its final hit, to every enemy within its own minimum
 * range. A listener on the damage source copies a bleed debuff onto each unit hit; the debuff
 * carries its own PRIMARY damage source and lasts getPowerCost(). Targeting keeps units in bounds
 * and picks front units first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class BleedSkill2 extends CastingSkill {

	@Override
	protected final String getAnimationName() {
		return "skill2start,skill21loop,skill21loop,skill2end";
	}

	@Override
	protected final void clearPrimaryTargeting() {
		this.primaryProfile.addFilter(TargetSelector.inBounds);
		this.primaryProfile.setPicker(TargetingPresets.frontFirst);
	}

	@Override
	protected final void onInit() {
		super.onInit();
		SkillBuilder finishSource = SkillBuilder.create(this, DamageType.PRIMARY);
		this.damageSource.addListener(new BuffCopyEffect(new BleedDebuff().setDamageSource(finishSource).setDuration(this.getPowerCost())));
	}

	@Override
	protected final void applyEffect(String event) {
		// Only the event where remainingHits has reached zero deals damage; earlier animation
		// events do nothing here.
		if (this.remainingHits == 0) {
			Array<BattleUnit> aliveHeroes = TargetSelector.findEnemiesInBounds(this.owner, RangeCondition.ofSelfRange(this.getMinRange()));
			CombatHelper.doDamage(this.owner, this.damageSource, aliveHeroes);
		}
	}
}
