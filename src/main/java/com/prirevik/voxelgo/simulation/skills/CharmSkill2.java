/*
 * A cast skill that targets a non-boss enemy chosen by the primary ordering, sets its owner's
 * threat and then damages the target. CharmHitHandler, added to the same damage source, charms
 * each unit that damage hits.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;
import com.prirevik.voxelgo.simulation.targeting.UnitTypeFilter;

/**
 * Attacks the target and charms it on hit.
 */
public class CharmSkill2 extends CastingSkill {


    @Override
    protected final void clearPrimaryTargeting() {
        // Does not call super, so only these filters and this picker are set here.
        primaryProfile.addFilter(TargetSelector.opposingSide);
        primaryProfile.addFilter(UnitTypeFilter.NON_BOSS);
        primaryProfile.setPicker(TargetOrders.primaryOrdering);

    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        CharmHitHandler handler = new CharmHitHandler(this);
        // Added after super.refreshChained, on the same damage source that applyEffect uses.
        damageSource.addListener(handler);
    }

    @Override
    protected final void applyEffect(String animationName) {
        // Threat is set to 100 before the hit lands.
        owner.setThreat(100.0f);
        CombatHelper.doDamage(owner, damageSource, target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }


}
