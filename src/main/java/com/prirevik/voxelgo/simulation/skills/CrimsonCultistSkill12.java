/*
 * Basic attack that, before its normal cast checks, retargets to an enemy carrying
 * CrimsonCultistSkill2's Contagion buff and moves toward it. When no such enemy exists, the
 * current target stays unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class CrimsonCultistSkill12 extends BasicAttackSkill {

    @Override
    protected void applyEffect(String cue) {
        super.applyEffect(cue);
    }

    @Override
    protected boolean checkCastConditions() {
        Array<BattleUnit> consumedTargets = TargetSelector.findEnemies(this.owner, BuffTargetFilter.hasBuff(CrimsonCultistSkill2$Contagion.class));
        if (consumedTargets != null && consumedTargets.size > 0) {
            consumedTargets.sort(this.healthOrder);
            // The last element after sorting by healthOrder is chosen. The pooled array is freed
            // afterwards whether or not a target was found.
            this.target = consumedTargets.get(consumedTargets.size - 1);
            this.moveTowardTarget();
        }
        TargetSelector.freeArray(consumedTargets);
        
        return super.checkCastConditions();
    }
}
