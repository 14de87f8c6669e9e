/*
 * Heal-over-time buff for the potion. Any other instance of this class counts as the same buff,
 * and the stack rule and action returned are REPLACE and REFRESH, as for the attack buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class NoobHeroSkill2$NoobHeroPotionHealBuff extends SimpleHealOverTime {

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity owner) { return other instanceof NoobHeroSkill2$NoobHeroPotionHealBuff; }
    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity owner) { return BuffResult2.REPLACE; }
    @Override
    protected final int getStackAction(LabeledBuff other, GameEntity owner) { return BuffKind.REFRESH; }

}
