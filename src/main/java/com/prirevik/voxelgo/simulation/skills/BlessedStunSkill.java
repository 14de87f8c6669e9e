/*
 * A cast skill that always damages its target. When its owner carries any IBlessed buff, it also
 * stuns every enemy within the skill's minimum range of the owner and damages each of them except
 * the main target. The list of nearby enemies is taken from a pool and returned to it after the
 * loop.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Attacks the target; when blessed, also stuns and attacks the units around the owner.
 */
public class BlessedStunSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String animationName) {
        CombatHelper.doDamage(owner, damageSource, target);

        // The check runs after the main hit, so the blessed part still runs if that hit killed the
        // target.
        if (owner.hasBuffOfType(IBlessed.class)) {
            // Stun all nearby units if blessed
            Array<BattleUnit> nearby = TargetSelector.findEnemiesInBounds(owner, RangeCondition.ofObject(owner, getMinRange() ));
            for (int i = 0; i < nearby.size; ++i) {
                // Each unit in range, the main target included, gets a stun lasting the power
                // cost.
                nearby.get(i).addBuff(new SimpleStunBuff()
                                .setDuration(getPowerCost()),
                        owner);
                if( nearby.get(i) != target ) { // Don't double-count our default target
                    CombatHelper.doDamage(owner, damageSource, nearby.get(i));
                }
            }
            // Returned to the pool after its last use. Reading nearby after this line would see a
            // recycled array.
            GdxPools.freeArray(nearby);
        }
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
    }

    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }


}
