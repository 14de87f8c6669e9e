/*
 * Targets players by the time from the stats' getScore() value to an origin time. Its bounds are
 * set in days by RangeTarget.load and held here in milliseconds. RangeTarget.matches compares the
 * elapsed value with these bounds through the overridden getMin and getMax, and skips the lower
 * bound when the caller's flags carry TARGET_NOT_STARTED. narrowWindow turns the same bounds into
 * absolute instants and clips the event window to the span where the player is inside the range.
 */
package com.prirevik.common.specialevent.target;

import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.rule.UserTargeting;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public final class DaysSinceLoginTarget extends RangeTarget {
    // Bounds in milliseconds, converted from the configured days.
    private long minDays = -1;
    private long maxDays = -1;

    @Override
    protected final long computeValue(GameStatsView stats, long originTime) {
        // Elapsed value in the same unit as the millisecond bounds, e.g. origin 10,000 and
        // getScore() 4,000 give 6,000.
        return originTime - stats.getScore();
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
            UserTargeting snapshots = event.getComponent(UserTargeting.class);
            // With snapshot criteria on, a user already captured in this event's snapshot keeps
            // the window unchanged and stays eligible.
            if (snapshots != null && snapshots.isSnapshotCriteria() && user.isInSnapshot(event.getId())) {
                return true;
            } else {
                long startTime = Long.MAX_VALUE;
                long endTime = 0L;
                if (this.maxDays > 0L) {
                    startTime = user.getScore() + this.maxDays;
                }

                if (this.minDays > 0L) {
                    endTime = user.getScore() + this.minDays;
                }

                // Example: base 0, min 2 days and max 5 days at origin 3 days give endTime
                // 172,800,000 and startTime 432,000,000, so the last branch clips the window to
                // that span and returns true. An unset bound stays at Long.MAX_VALUE or 0, so it
                // does not trigger its branch for origins from 0 up to Long.MAX_VALUE - 1.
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
    }

    @Override
    protected final void setMin(long minValue) {
        super.setMin(minValue);
        // The base keeps the raw day count for toJson, equals and hashCode. This copy is days
        // times 86,400,000, so 3 days becomes 259,200,000, and TimeUnit saturates at
        // Long.MAX_VALUE instead of overflowing.
        this.minDays = TimeUnit.MILLISECONDS.convert(minValue, TimeUnit.DAYS);
    }

    @Override
    protected final long getMin() {
        return this.minDays;
    }

    @Override
    protected final void setMax(long maxValue) {
        super.setMax(maxValue);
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
        return (result + (int)(this.maxDays ^ this.maxDays >>> 32)) * 31 + (int)(this.minDays ^ this.minDays >>> 32);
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
            DaysSinceLoginTarget other = (DaysSinceLoginTarget)obj;
            if (this.maxDays != other.maxDays) {
                return false;
            } else {
                return this.minDays == other.minDays;
            }
        }
    }

    @Override
    protected final String kindName() {
        return "DAYS_SINCE_LOGIN";
    }
}
