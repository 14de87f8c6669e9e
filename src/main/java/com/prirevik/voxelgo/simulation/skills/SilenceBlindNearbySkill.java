package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuActiveSkill;

/**
 * Kaiju breaker: silences and blinds every enemy within the skill's range of the kaiju for the effect duration.
 */
public class SilenceBlindNearbySkill extends KaijuActiveSkill {

    @Override
    protected final void applyEffect(String event) {
        Array<BattleUnit> nearby = TargetSelector.findEnemies(this.owner, RangeCondition.ofObject(this.owner, this.getMinRange()));
        for (BattleUnit unit : nearby) {
            // Each unit gets its own instance, as StunAttackSkill gives them.
            unit.addBuff(new SilenceDebuff().setDuration(this.getEffectDuration()), this.owner);
            unit.addBuff(new BlindBuff().setDuration(this.getEffectDuration()), this.owner);
        }
        TargetSelector.freeArray(nearby);
    }
}
