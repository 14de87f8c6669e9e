/*
 * Passive rampage skill. Init adds the death-preventing check status, and refreshChained puts a
 * death listener on every other unit so the rampage can end once a team is wiped. tryActivate and
 * canCast return true whatever flags they are given.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class RampageSkill extends TimedSkill {


    @Override
    protected final void onInit() {
        super.onInit();
        this.owner.addBuff(new RampageSkill$RampageCheckBuff(this).setSkill(this), this.owner);
    }

    @Override
    public final void refreshChained() {
        // Every other unit reports its death, so the rampage can end once a whole team is gone
        Array<BattleUnit> others = TargetSelector.findAllUnits(this.owner, TargetPredicates.notSelf);
        // Each call adds a fresh listener to every other unit, so repeated calls stack listeners.
        for (int i = 0; i < others.size; i++) {
            ((BattleUnit) others.get(i)).addBuff(new RampageSkill$RampageOnDeathStatus(this), this.owner);
        }
        // Returned to the pool only after every listener has been added.
        GdxPools.freeArray(others);
    }

    @Override
    public final boolean tryActivate(boolean checkMomentum) {
        return true;
    }

    @Override
    public final boolean canCast(boolean checkEnergy, boolean checkActions, boolean checkTime) {
        return true;
    }
}
