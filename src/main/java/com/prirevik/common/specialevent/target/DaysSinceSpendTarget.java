/*
 * Targets players by the time from the stats' getTimestamp() value to an origin time, with bounds
 * configured in days and kept here in milliseconds. matches uses the millisecond getMin and
 * getMax, and drops the lower bound under TARGET_NOT_STARTED. narrowWindow clips the event window
 * to the span where the elapsed time lies within both bounds. It has no snapshot shortcut, so
 * every non-null user narrows the window.
 */
package com.prirevik.common.specialevent.target;

import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public final class DaysSinceSpendTarget extends RangeTarget {
    // Bounds in milliseconds, converted from the configured days.
    private long minDays = -1;
    private long maxDays = -1;

    @Override
    protected final long computeValue(GameStatsView stats, long originTime) {
        return originTime - stats.getTimestamp();
    }

    @Override
    protected final boolean allowsUnstarted(EnumSet<EventFlag> flags) {
        return flags.contains(EventFlag.TARGET_NOT_STARTED) || super.allowsUnstarted(flags);
    }

    @Override
    public final boolean narrowWindow(SpecialEvent<?> event, EventSnapshot<?> window, long origin, int slot, GameStatsView user) {
        if (user == null) {
            return true;
        } else {
            long startTime = Long.MAX_VALUE;
            long endTime = 0L;
            if (this.maxDays > 0L) {
                startTime = user.getTimestamp() + this.maxDays;
            }

            if (this.minDays > 0L) {
                endTime = user.getTimestamp() + this.minDays;
            }

            // If the upper-bound instant is at or before origin, the player is already past the
            // range and is rejected. If the lower-bound instant is still after origin, the player
            // has not reached it yet. Only otherwise is the window clipped on both sides.
            if (startTime <= origin) {
                window.raiseValidFrom(startTime);
                return false;
            } else if (endTime > origin) {
                window.lowerValidUntil(endTime);
                return false;
            } else {
                window.raiseValidFrom(endTime);
                window.lowerValidUntil(startTime);
                return true;
            }
        }
    }

    @Override
    protected final void setMin(long minValue) {
        super.setMin(minValue);
        this.minDays = TimeUnit.MILLISECONDS.convert(minValue, TimeUnit.DAYS);
    }

    @Override
    protected final long getMin() {
        return this.minDays;
    }

    @Override
    protected final void setMax(long maxValue) {
        super.setMax(maxValue);
        // Stored in milliseconds for matches and narrowWindow, while the base keeps the day count
        // for serialization and equality.
        this.maxDays = TimeUnit.MILLISECONDS.convert(maxValue, TimeUnit.DAYS);
    }

    @Override
    protected final long getMax() {
        return this.maxDays;
    }

    @Override
    public final EnumSet<EventFlag> getFlags() {
        return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.TARGET_NOT_STARTED);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 31;
        result = result + (int)(this.maxDays ^ this.maxDays >>> 32);
        return result * 31 + (int)(this.minDays ^ this.minDays >>> 32);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!super.equals(obj)) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            DaysSinceSpendTarget other = (DaysSinceSpendTarget)obj;
            if (this.maxDays != other.maxDays) {
                return false;
            } else {
                return this.minDays == other.minDays;
            }
        }
    }

    @Override
    protected final String kindName() {
        return "DAYS_SINCE_SPEND";
    }
}
