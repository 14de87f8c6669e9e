/*
 * Sets a battle unit's max HP to its current max times one plus a multiplier. init stores that
 * factor and the owner. On the first update, unless a transfer has already happened, the stat map
 * is built and the unit's stats are recalculated. getSetStats returns null until then.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.war.IMageTowerBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WarCenterTowerHPBuff extends SimpleDurationBuff implements IStatSettingBuff, IMageTowerBuff {

    private float hpMultiplier;
    private ObjectFloatMap<ItemStat> hpStats;
    private boolean applied;
    private boolean started;

    public final WarCenterTowerHPBuff init(BattleUnit target, float multiplier) {
        // A multiplier of 0.25 gives a factor of 1.25, so 800 max HP becomes 1000.
        hpMultiplier = 1.0f + multiplier;
        setOwner(target);
        return this;
    }

    @Override
    public final void onUpdate(GameEntity target, long delta) {
        super.onUpdate(target, delta);
        // started makes this run only once, and a transfer before the first update sets applied,
        // which skips it for good.
        if (!applied && !started) {
            started = true;
            hpStats = new ObjectFloatMap<ItemStat>();
            hpStats.put(ItemStat.MAX_HP, getOwner().getMaxHP() * hpMultiplier);

            ((BattleUnit)getOwner()).recalculateStats();
        }
    }

    @Override
    public final void onTransfer(BuffTarget newTarget) {
        applied = true;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getSetStats() {
        return hpStats;
    }

    @Override
    public final boolean isMageTowerBuff() {
        return true;
    }
}
