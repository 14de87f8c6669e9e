/*
 * Kaiju active skill whose effect gives every enemy of the owner a bleed debuff. The debuff
 * carries this skill's primary damage source and effect duration.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * Bleed AoE skill
 */
public class BleedAttackSkill extends KaijuActiveSkill implements AttackSkillMarker {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Rebuilt after the parent's refresh, which creates the same primary source.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void applyEffect(String event) {
        Array<BattleUnit> targets = TargetSelector.findEnemies(owner);
        for (BattleUnit t : targets) {
            // The target itself is passed as the buff's source here, where the other skills pass
            // the owner.
            t.addBuff(new BleedDebuff().setDamageSource(damageSource).setDuration(getEffectDuration()), t);
        }
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "attack";
    }
}
