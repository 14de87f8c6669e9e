/*
 * Attack buff that the leap adds to its owner on chained casts. Any buff that is an instance of
 * this class counts as the same buff, and the stack rule given for it is REPLACE, with kind
 * BENEFICIAL.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Attack bonus granted by the epic version of The Beast's leap.
 */
public class TheBeastSkill1$BeastEpicAttack extends Attack {

    /**
     * Back-reference to the creating skill, set once by the constructor.
     */
    private TheBeastSkill1 skill;

    public TheBeastSkill1$BeastEpicAttack(TheBeastSkill1 skill) {
        this.skill = skill;
    }

    @Override
    protected final boolean isSameBuff(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        // Matching is by class alone, so buffs from different casts or different Beast units
        // compare equal.
        return labeledBuff instanceof TheBeastSkill1$BeastEpicAttack;
    }

    @Override
    protected final int getStackRule(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        return BuffResult2.REPLACE;
    }

    @Override
    protected final int getStackAction(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        return BuffKind.BENEFICIAL;
    }

}
