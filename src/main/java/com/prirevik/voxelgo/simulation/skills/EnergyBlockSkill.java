/*
 * A cast skill that targets the closest enemy, blocks its energy for the power cost at the active
 * level, and then damages it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/*
    Blocks the target's energy, then attacks it.
 */
public class EnergyBlockSkill extends CastingSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.opposingSide);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final void applyEffect(String animationName) {
        // The block is skipped for a null or dead target. The damage call below runs either way.
        if (target != null && target.isAlive()) {
            EnergyBlockedBuff status = (EnergyBlockedBuff)new EnergyBlockedBuff()
                                    .setDuration(getPowerCost())
                                    .setIntensity(getActiveLevel());
            // Added before the damage, so the target already carries the block when the hit is
            // processed.
            target.addBuff(status, owner);
        }

        // Deal damage
        CombatHelper.doDamage(owner, damageSource, target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }



}
