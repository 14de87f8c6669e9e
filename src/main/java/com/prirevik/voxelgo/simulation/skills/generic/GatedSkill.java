/*
 * Makes a casting skill fire at most once: the triggered flag, cleared on init, makes tryActivate
 * fail once set. The flag is set when the effect is applied, when onTick2 runs, or when a
 * SkillMarker skill's activation is swallowed because the owner has fair fight. onTriggerEffect
 * looks up a missing target before deciding whether to apply the effect.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.skills.SkillStepper;

public abstract class GatedSkill extends CastingSkill implements SkillStepper {
    private boolean triggered;

    public GatedSkill() {
    }

    @Override
    protected final void onInit() {
        super.onInit();
        this.triggered = false;
    }

    @Override
    public final boolean tryActivate(boolean force) {
        return !this.triggered && super.tryActivate(force);
    }

    @Override
    public final boolean activate(boolean force) {
        if (this instanceof SkillMarker && LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
            this.triggered = true;
            return false;
        } else {
            return super.activate(force);
        }
    }

    @Override
    protected final void onTriggerEffect(String eventName, String param) {
        if (!this.hasTarget()) {
            this.updateTarget(false);
        }

        // With the primary profile disabled, the effect is applied even without a target or out of
        // range, and onNoTarget is never called.
        if (this.primaryProfile.isEnabled() && (!this.hasTarget() || !this.isTargetInRange(false))) {
            onNoTarget();
        } else {
            this.triggered = true;
            this.applyEffect(param);
        }
    }

    @Override
    public final void onTick2() {
        this.triggered = true;
    }
}
