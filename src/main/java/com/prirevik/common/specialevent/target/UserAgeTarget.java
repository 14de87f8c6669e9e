/*
 * Targets players by the time from the stats' getStartTime() value to an origin time, with day
 * bounds from the range config held here as milliseconds. matches compares that elapsed value with
 * the millisecond bounds and drops the lower bound when the caller's flags hold
 * TARGET_NOT_STARTED. narrowWindow converts the bounds into absolute instants for the given user,
 * clips the event window to them, and returns false when the user is outside the range at origin.
 */
package com.prirevik.common.specialevent.target;

import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public final class UserAgeTarget extends RangeTarget {
    // Bounds in milliseconds, converted from the configured days.
    private long minDays = -1;
    private long maxDays = -1;

    @Override
    protected final long computeValue(GameStatsView stats, long originTime) {
        return originTime - stats.getStartTime();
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
            // startTime is the instant the elapsed time reaches the upper bound, and endTime the
            // instant it reaches the lower bound. Each falls back to Long.MAX_VALUE or 0 when its
            // bound is not positive.
            long startTime;
            long endTime;
            if (this.maxDays > 0L) {
                startTime = user.getStartTime() + this.maxDays;
            } else {
                startTime = Long.MAX_VALUE;
            }

            if (this.minDays > 0L) {
                endTime = user.getStartTime() + this.minDays;
            } else {
                endTime = 0L;
            }

            if (startTime <= origin) {
                window.raiseValidFrom(startTime);
                return false;
            } else if (endTime > origin) {
                // Below the lower bound at origin: that instant goes to lowerValidUntil and the
                // user is rejected for now.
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
        // For example, lt 8 gives max 7 days, stored here as 604,800,000.
        this.maxDays = TimeUnit.MILLISECONDS.convert(maxValue, TimeUnit.DAYS);
    }

    @Override
    public final long getMax() {
        return this.maxDays;
    }

    @Override
    public final EnumSet<EventFlag> getFlags() {
        return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.TARGET_NOT_STARTED);
    }

    @Override
    public final int hashCode() {
        // Folds the millisecond bounds into the base hash, in step with equals.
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
            UserAgeTarget other = (UserAgeTarget)obj;
            if (this.maxDays != other.maxDays) {
                return false;
            } else {
                return this.minDays == other.minDays;
            }
        }
    }

    @Override
    protected final String kindName() {
        return "USER_AGE";
    }
}
