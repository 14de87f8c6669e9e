/*
 * Basic attack that keeps the default targeting. After the superclass refresh, it adds an
 * impact-effect listener to its damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class GooseAttackPassive extends BasicAttackSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        damageSource.addPostListener(new GooseAttackImpactListener(this));
    }
}
