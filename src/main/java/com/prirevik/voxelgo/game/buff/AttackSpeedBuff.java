/*
 * Attack-speed amplification that merges with any other AttackSpeedBuff. The no-argument
 * constructor presets the modifier to the combat rage value minus one, so a rage value of 1.5
 * gives 0.5. setAttackSpeedModifier can replace that value afterwards.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/** Increases attack speed. */
public class AttackSpeedBuff extends StatAmplificationBuff implements IBuff, ITransferrable {

    /**
     * Protected so subclasses can reach the modifier map given to setStatAmplifications.
     */
    protected ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<>();

    public AttackSpeedBuff() {
        this.setAttackSpeedModifier(CombatConstants.getRageAttack() - 1.0f);
    }

    public final AttackSpeedBuff setAttackSpeedModifier(float value) {
        this.stats.put(ItemStat.ATTACK_SPEED_MODIFIER, value);
        // The map is passed to the base again after every change.
        setStatAmplifications(this.stats);
        return this;
    }

    @Override
    public final void onTransfer(BuffTarget owner) {
        // Nothing to do here
    }

    @Override
    protected boolean isSameBuff(LabeledBuff other, GameEntity source) {
        return other instanceof AttackSpeedBuff;
    }

    @Override
    protected int getStackRule(LabeledBuff other, GameEntity source) {
        return BuffResult2.KEEP;
    }

    @Override
    protected int getStackAction(LabeledBuff other, GameEntity source) {
        return BuffKind.MERGE;
    }
}
