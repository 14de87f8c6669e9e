/*
 * Damages every unit in targets with the skill's damage source and, through a post-hit listener
 * added on refresh, gives each unit hit a BlindBuff lasting the power cost. Targeting keeps only
 * units that are in bounds and in the back row.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class BlindSkill3  extends CastingSkill {

    public BlindSkill3 () {}

    @Override
    protected final void applyEffect(String msg) {
        for (BattleUnit target : targets) {
            CombatHelper.doDamage(owner, damageSource, target);
        }
    }

	@Override
	public final void refreshChained() {
		super.refreshChained();

        // Added after the superclass refresh, so the listener goes on the damage source that
        // refresh leaves in place.
        damageSource.addPostListener(new BuffCopyEffect(new BlindBuff().setDuration(getPowerCost())));
	}
	
	@Override
	public final void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.inBounds);
		primaryProfile.addFilter(TargetPredicates.backRow);
	}
	
	@Override
	protected final String getAnimationName() {
		return "skill2";
	}
}
