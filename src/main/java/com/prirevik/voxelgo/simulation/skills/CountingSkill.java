package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Strikes the front target once for each hit the skill counts (its max hits, at least one).
 */
public class CountingSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String event) {
        for (int i = 0; i < Math.max(1, this.getMaxHits()); i++) {
            CombatHelper.doDamage(this.owner, this.damageSource, this.target);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
