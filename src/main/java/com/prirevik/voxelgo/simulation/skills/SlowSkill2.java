package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Slows the front target by the skill level for the power cost and deals the skill's damage to it.
 */
public class SlowSkill2 extends CastingSkill {

    @Override
    protected final void applyEffect(String event) {
        // The debuff goes on before the damage, as the blinding and silencing skills do.
        this.target.addBuff(new Slow().setIntensity((float) this.getActiveLevel()).setDuration(this.getPowerCost()), this.owner);
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
