/*
 * A timed buff that raises movement and attack speed by amplification values taken from
 * CombatConstants. Every Rage counts as the same buff, so a second one merges into the first with
 * the max stack action instead of stacking. Transferring it does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class Rage extends StatAmplificationBuff implements IBuff, IRage, ITransferrable {

    private ObjectFloatMap<ItemStat> statMultipliers = new ObjectFloatMap<>();

    public Rage() {
        // Each multiplier is stored as a modifier by subtracting one: a rage movement value of 1.3
        // gives 0.3.
        this.statMultipliers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, CombatConstants.getRageMovement() - 1.0f);
        this.statMultipliers.put(ItemStat.ATTACK_SPEED_MODIFIER, CombatConstants.getRageAttack() - 1.0f);
        this.setStatAmplifications(this.statMultipliers);
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return buff instanceof Rage;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.MERGE;
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.MAX;
    }

    @Override
    public final void onTransfer(BuffTarget target) {
    }
}
