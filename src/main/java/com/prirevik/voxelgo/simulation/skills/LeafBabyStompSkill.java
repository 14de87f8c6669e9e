/*
 * On the animation event, gathers the owner's enemies within getMinRange() of it, damages them in
 * one doDamage call, and then returns the array through TargetSelector.freeArray; nothing may hold
 * the array after that call.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Sprout's stomp: every enemy within the skill's range of the owner takes the skill's damage.
 */
public class LeafBabyStompSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String event) {
        // The radius is the skill's minimum range, not its maximum, measured from the owner's
        // position.
        Array<BattleUnit> nearby = TargetSelector.findEnemies(this.owner, RangeCondition.ofObject(this.owner, this.getMinRange()));
        CombatHelper.doDamage(this.owner, this.damageSource, nearby);
        // Freed only once doDamage has finished with the whole array.
        TargetSelector.freeArray(nearby);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
