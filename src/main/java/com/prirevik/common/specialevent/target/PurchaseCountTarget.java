/*
 * Range target on the stats' getSlots() count; its EXPENSIVE flag means an OR evaluates it only
 * when the caller allows that flag.
 */
package com.prirevik.common.specialevent.target;

import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;

public final class PurchaseCountTarget extends RangeTarget {
    @Override
    protected final long computeValue(GameStatsView stats, long originTime) {
        return stats.getSlots();
    }

    @Override
    public final EnumSet<EventFlag> getFlags() {
        return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.EXPENSIVE);
    }

    @Override
    protected final String kindName() {
        return "PURCHASE_COUNT";
    }

    /**
     * Makes an upper bound of 0 count, so le 0 or lt 1 matches only counts of 0 or below.
     */
    @Override
    protected final boolean isCumulative() {
        return true;
    }
}
