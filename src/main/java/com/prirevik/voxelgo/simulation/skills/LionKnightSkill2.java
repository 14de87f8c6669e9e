package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A timed skill whose init, without calling the base onInit, gives each enemy found in bounds at
 * that moment its own fair-fight status tied to this skill.
 */
public class LionKnightSkill2 extends TimedSkill {

    @Override
    protected final void onInit() {
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(owner);
        for (int i = 0; i < targets.size; ++i) {
            LionKnightSkill2$LionKnightFairFight ff = new LionKnightSkill2$LionKnightFairFight().setSkill(this);
            targets.get(i).addBuff(ff, owner);
        }
    }
}
