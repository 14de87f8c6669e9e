/*
 * Lil Squid's casting skill. Each effect event damages the current target if it is still alive,
 * then queues a LilSquidJuiceTask on the owner after a delay of 100. Targeting keeps units in
 * bounds and picks front line first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class LIL_SQUID_Skill2 extends CastingSkill
{
    @Override
    public final void onInit() {
        super.onInit();
    }
    
    @Override
    protected final void applyEffect(final String event) {
        if (this.target != null && this.target.isAlive()) {
            CombatHelper.doDamage(this.owner, this.damageSource, this.target);
        }
        // Queued whether or not the damage landed.
        this.owner.addQueuedAction(SimulationFactory.createDelayedRunnable(this.owner, 100L, new LilSquidJuiceTask(this)));
    }
    
    @Override
    public final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargetingPresets.frontFirst);
    }
    
    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
