package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AttackSpeedBuff;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Attack speed bonus granted by the epic version of The Beast's leap.
 */
public class TheBeastSkill1$BeastEpicAttackSpeed extends AttackSpeedBuff {

    private TheBeastSkill1 skill;

    public TheBeastSkill1$BeastEpicAttackSpeed(TheBeastSkill1 skill) {
        this.skill = skill;
    }

    @Override
    protected final boolean isSameBuff(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        // Any earlier epic attack speed buff counts as the same buff, so REPLACE keeps a single
        // one. Its attack speed modifier is stat Y percent as a fraction; for example, 20 gives 0.2.
        return labeledBuff instanceof TheBeastSkill1$BeastEpicAttackSpeed;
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
