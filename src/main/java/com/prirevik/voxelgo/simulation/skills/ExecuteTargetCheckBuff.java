/*
 * Tracks a unit's HP against a fraction of its max HP on each update. While HP is at or below that
 * fraction, a PotentialExecuteTargetBuff marker is applied, and it is taken off again once HP
 * rises above. The marker reference is kept so that at most one marker from this check is on the
 * unit at a time. Removing the check also removes any marker it still holds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class ExecuteTargetCheckBuff extends SimpleDurationBuff$SoloMaxDurationBuff implements IBlessImmune, IRemoveAwareBuff, IUpdateAwareBuff {

    private PotentialExecuteTargetBuff potentialBuff;
    /**
     * Fraction of max HP, e.g. 0.25 on 1000 max HP marks the unit at 250 HP or less; setThreshold
     * takes effect on the next update.
     */
    private float threshold;

    public ExecuteTargetCheckBuff(BattleUnit owner, float hpFraction) {
        setSource(owner);
        this.threshold = hpFraction;
    }

    // Keeps the potential-execute marker on the unit while its HP is at or below the threshold
    @Override
    public void onUpdate(GameEntity src, long deltaTime) {

        boolean belowThreshold = src.getHealth() <= src.getMaxHP() * threshold;

        if (belowThreshold) {
            if (potentialBuff == null) {
                potentialBuff = new PotentialExecuteTargetBuff();
                src.addBuff(potentialBuff, src);
            }
        } else {
            if (potentialBuff != null) {
                src.removeBuff(potentialBuff);
                potentialBuff = null;
            }
        }
    }

    public void setThreshold(float newThreshold) {
        threshold = newThreshold;
    }

    @Override
    protected boolean isSameBuff(LabeledBuff otherBuff, GameEntity target) {
        // Only counts as the same buff when being applied to the unit recorded as its source,
        // where REFRESH then applies.
        return target == getSource() && otherBuff instanceof ExecuteTargetCheckBuff;
    }

    @Override
    protected int getStackRule(LabeledBuff otherBuff, GameEntity target) {
        return BuffResult2.REFRESH;
    }

    @Override
    public void onRemove(GameEntity owner) {
        if (potentialBuff != null) {
            owner.removeBuff(potentialBuff);
        }
    }
}
