/*
 * Basic attack that refuses to activate while any in-bounds enemy matches
 * TentacleGazeTargetFilter, meaning it carries a TentacleGazeDamageBuff. Otherwise it defers to
 * the base activation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class TentacleGazeSkill2 extends BasicAttackSkill {
    private TargetFilter targetFilter;

    public TentacleGazeSkill2() {
        // The filter is built once per skill and reused on every activation check.
        this.targetFilter = new TentacleGazeTargetFilter(this);
    }

    @Override
    public final boolean tryActivate(boolean ignoreAutoCastTimers) {
        Array<BattleUnit> gazeTentacles = TargetSelector.findEnemiesInBounds(this.owner, this.targetFilter);
        int noTargetCheck = gazeTentacles.size;
        boolean skillActive;

        // The pooled array is freed on both branches before returning. With one or more matches
        // the result is false, and the base tryActivate is never called.
        if(noTargetCheck > 0) {
            TargetSelector.freeArray(gazeTentacles);
            skillActive = false;
        } else {
            TargetSelector.freeArray(gazeTentacles);
            skillActive = super.tryActivate(ignoreAutoCastTimers);
        }

        return skillActive;
    }
}
