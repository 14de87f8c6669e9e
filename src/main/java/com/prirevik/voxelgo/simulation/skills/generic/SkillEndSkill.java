/*
 * Kaiju active attack skill that damages its current target with the primary damage source,
 * playing skill2end. Its targeting profile is enabled again after the parent disables it, limited
 * to in-bounds units and picked by lowest health.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

/**
 * Damages the current target with the skill2end animation
 */
public class SkillEndSkill extends KaijuActiveSkill implements AttackSkillMarker {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setEnabled(true);
        primaryProfile.setPicker(SortOrders.lowestHealth);
    }

    @Override
    protected final void applyEffect(String event) {
        // The effect uses the target field rather than querying the profile, and a null target
        // means no hit.
        if (target != null) {
            CombatHelper.doDamage(owner, damageSource, target);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2end";
    }
}
