/*
 * Flat attack-damage bonus that stacks by summing. setAttackDamage stores the value in a stat map
 * and hands that map to the stat-addition base. When another Attack meets this one, combineWith
 * adds the incoming value to the stored one.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/** Increases attack damage. */
public class Attack extends StatAdditionBuff implements IBuff, ITransferrable {

    /**
     * Holds the single ATTACK_DAMAGE entry, and is handed to the base on every setAttackDamage
     * call.
     */
    private ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<>();

    public final Attack setAttackDamage(float value) {
        this.stats.put(ItemStat.ATTACK_DAMAGE, value);
        setStatAdditions(this.stats);
        return this;
    }

    @Override
    public void onTransfer(BuffTarget owner) {
        // Nothing to do
    }

    @Override
    protected boolean isSameBuff(LabeledBuff other, GameEntity source) {
        return other instanceof Attack;
    }

    @Override
    protected int getStackRule(LabeledBuff other, GameEntity source) {
        return BuffResult2.KEEP;
    }

    @Override
    protected int getStackAction(LabeledBuff other, GameEntity source) {
        return BuffKind.MERGE;
    }

    @Override
    protected final boolean combineWith(GameEntity parent, SimpleDurationBuff other, int newKind) {
        boolean changed = false;
        if (newKind != BuffKind.NONE) {
            // Merging adds the values: an existing 5 plus an incoming 3 gives 8. A missing entry
            // counts as 0.
            float newValue = ((Attack) other).stats.get(ItemStat.ATTACK_DAMAGE, 0.0f) + this.stats.get(ItemStat.ATTACK_DAMAGE, 0.0f);
            this.stats.put(ItemStat.ATTACK_DAMAGE, newValue);
            changed = true;
        }
        // The base combine always runs, and a change is reported if either the base or this sum
        // changed something.
        return super.combineWith(parent, other, newKind) || changed;
    }
}
