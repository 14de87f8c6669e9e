package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Immobilized;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Roots the front target in place for the power cost and deals the skill's damage to it.
 */
public class ImmobilizeSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String event) {
        // The debuff goes on before the damage, as the blinding and silencing skills do.
        this.target.addBuff(new Immobilized().setDuration(this.getPowerCost()), this.owner);
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
