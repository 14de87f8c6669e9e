/*
 * Periodic skill that shields its owner with NpcTurtleMinionShield on every cycle. When it
 * finishes, it deals its effect damage to enemies around it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;

public class NpcTurtleMinionSkill2 extends PeriodicSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setExcludeSelf(false);
        this.primaryProfile.setAggressive(true);
    }

    @Override
    protected final void onCycle() {
        // Each cycle adds a new shield lasting half of getMaxHits(); how repeated shields combine
        // is left to the solo-max duration base.
        this.owner.addBuff(new NpcTurtleMinionSkill2$NpcTurtleMinionShield(this).setDuration(getMaxHits() / 2), this.owner);
    }

    @Override
    protected final void onFinish() {
        // Enemies within the skill's minimum range of the owner are hit with effectTimer as the
        // damage source, and the pooled array is freed afterward.
        Array<BattleUnit> units = TargetSelector.findEnemiesInBounds(this.owner, RangeCondition.ofSelfRange(getMinRange()));
        CombatHelper.doDamage(this.owner, this.effectTimer, units);
        TargetSelector.freeArray(units);
    }

    @Override
    protected final String getStartAnimation() { return "skill2_start"; }

    @Override
    protected final String getLoopAnimation() { return "skill2_loop"; }

    @Override
    protected final String getEndAnimation() { return "skill2_end"; }
}
