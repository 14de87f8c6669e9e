package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Simulation task that tries to activate a unit's skill.
 */
public class AbilityRechargeTask extends SimulationTask<BattleUnit> {

    /**
     * Clears the target reference for object recycling.
     */
    @Override
    protected final void clearState() {
        // Drops the unit reference so that a recycled task does not hold the previous unit.
        this.target = null;
    }

    /**
     * Continues the skill if it is casting, otherwise activates it if it can be cast.
     * @param deltaMs frame delta passed on to finish
     */
    @Override
    public final void update(long deltaMs) {
        // With no matching skill, nothing is activated, but the task still finishes.
        SkillInstance skill = target.findFirstSkillOfType();
                
        if (skill != null) {
            if (skill.isCasting()) {
                // A skill that is already casting is resumed through onBegin rather than activated
                // again.
                skill.onBegin();
            } else if (skill.canCast(true, false, false)) {
                // Ready skills are refreshed and queued actions cleared before the event is sent
                // and the skill activates, so the activation starts from a cleared action state.
                target.updateReadySkills();
                target.clearActions(false);
                EventBus.send(EffectFactory.createHeroEvent(target));
                skill.activate(true);
            }
        }
        // The task finishes after a single update whatever happened above.
        finish(deltaMs);
    }
}
