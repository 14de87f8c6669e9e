package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuActiveSkill;

/**
 * Kaiju breaker: the kaiju takes no damage for the effect duration.
 */
public class InvincibleSelfSkill extends KaijuActiveSkill {

    @Override
    protected final void applyEffect(String event) {
        this.owner.addBuff(new InvincibleBuff().setDuration(this.getEffectDuration()), this.owner);
    }
}
