/*
 * Stage-1 damage modifier that scales every damage value passed to modifyDamage by one plus
 * amount, whatever the source, target, context or skill. It reports itself as transferable and
 * does nothing extra on transfer.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Mage Tower buff that increases damage dealt
 */
public class MageTowerFortifyDamage extends SimpleDurationBuff implements IModifyDamageDealtStage1, IMageTowerBuff {

    private float amount;

    public MageTowerFortifyDamage(float amount) {
        this.amount = amount;
    }

    @Override
    public float modifyDamage(GameEntity source, GameEntity target, float normalDamage, AttackContext context, SkillInstance skill) {
        // Example: amount 0.25 turns 100 into 125. Amount 0 leaves damage unchanged, and a
        // negative amount lowers it.
        return normalDamage * (amount + 1);
    }

    @Override
    public void onTransfer(BuffTarget previous) {
        // No additional transfer logic necessary
    }

    @Override
    public boolean isTransferable() {
        return true;
    }
}
