/*
 * Kaiju active attack skill that stuns every enemy of the owner for the effect duration with a
 * simple stun buff. It deals no damage itself.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;

public class StunAttackSkill extends KaijuActiveSkill implements AttackSkillMarker {

    @Override
    protected final void applyEffect(String event) {

        Array<BattleUnit> targets = TargetSelector.findEnemies(owner);
        for (BattleUnit t : targets) {
            t.addBuff(new SimpleStunBuff().setDuration(getEffectDuration()), owner);
        }

        // Freed only after every enemy has its stun buff.
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "attack";
    }
}
