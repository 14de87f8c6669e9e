/*
 * Implements the chest-stats loader by wrapping the snapshot data and offered count in a new
 * EventBonusManager, returned as a SpecialEventBase.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.SpecialEventBase;
import com.prirevik.common.specialevent.game.ChestStatsLoader;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;

public final class RewardEventFactory implements ChestStatsLoader {
    @Override
    public final SpecialEventBase loadChestStats(EventSnapshot data, long offeredCount) {
        return new EventBonusManager(data, offeredCount);
    }
}
