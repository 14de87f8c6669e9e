/*
 * Adds the stat-addition buff to the owner on refresh. When the data's checkFairFight flag is set,
 * it skips the buff while the owner has fair fight.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;

/**
 * A boost that only effects the owner of the skill
 */
public class SelfStatBoostSkill extends StatBoostSkill {

    @Override
    public final void refreshChained() {
        if (statData.checkFairFight) {
            if (LionKnightSkill2$LionKnightFairFight.hasFairFight(owner)) {
                return;
            }
        }
        owner.addBuff(createBuff(), owner);
    }    
}
