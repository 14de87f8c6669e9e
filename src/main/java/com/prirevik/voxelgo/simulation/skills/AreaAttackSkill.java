/*
 * Casts an area attack. The primary profile keeps in-bounds units and picks the closest, but the
 * effect damages every enemy the selector finds within getMinRange() of the owner, not only the
 * picked target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class AreaAttackSkill extends CastingSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final void applyEffect(String name) {
        // The radius is measured from the owner, not from target, so units next to the picked
        // target but outside the radius take no damage.
        RangeCondition rangeCondition = RangeCondition.ofSelfRange(getMinRange());
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(owner, rangeCondition);
        CombatHelper.doDamage(owner, damageSource, targets);
        // The pooled array goes back only after doDamage has finished with it.
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
