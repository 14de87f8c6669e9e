package com.prirevik.voxelgo.game.objects.portallords;

import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.network.messages.FactionEventMemberData;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Counter view over a member record; the base, last update and limit map onto taskSelections,
 * lastGenerationTime and taskSelectionsBought.
 */
public final class PortalLordsCounterView implements PortalLordsCounter {

    // Data for this counter
    private FactionEventMemberData counter;

    public PortalLordsCounterView(FactionEventMemberData question) {
        // With a null argument the counter starts from a blank record that is never attached to
        // faction data.
        this.counter = new FactionEventMemberData();
        if (question != null) {
            this.counter = question;
        }
    }

    /**
     * Obtains the current counter value
     * @return value
     */
    @Override
    public final int getValue() {
        // Reads the value after WarStatsTracker refreshes it against server time, so a read may also
        // change the stored state.
        long serverNow = TimeUtil.serverNow();
        return WarStatsTracker.refreshTaskSelections(this, serverNow);
    }

    @Override
    public final void setValueClamped(int newValue, String msg) {
        // Negatives clamp to zero, e.g. -3 stores 0; no upper clamp, and msg is unused.
        setBase(newValue < 0 ? 0 : newValue);
    }

    @Override
    public final int getBase() {
        return this.counter.taskSelections;
    }

    /**
     * Modifies the base property for this counter
     * @param base
     */
    @Override
    public final void setBase(int base) {
        this.counter.taskSelections = base;
    }

    /**
     * Modifies the last update property
     * @param timestamp
     */
    @Override
    public final void setLastUpdate(long timestamp) {
        this.counter.lastGenerationTime = timestamp;
    }

    @Override
    public final long getLastUpdate() {
        return this.counter.lastGenerationTime;
    }

    @Override
    public final void setLimit(int limit) {
        this.counter.taskSelectionsBought = limit;
    }

    @Override
    public final int getLimit() {
        return this.counter.taskSelectionsBought;
    }


}
