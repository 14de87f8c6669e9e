/*
 * Range target on the stats' team level. Its TEAM_LEVEL flag makes an OR skip it unless the caller
 * allows that flag, and an upper bound of 0 is not enforced.
 */
package com.prirevik.common.specialevent.target;

import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;

/**
 * Matches on the team level.
 */
public final class TeamLevelTarget extends RangeTarget {
    @Override
    protected final long computeValue(GameStatsView stats, long originTime) {
        return stats.getTeamLevel();
    }

    @Override
    public final EnumSet<EventFlag> getFlags() {
        return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.TEAM_LEVEL);
    }

    @Override
    protected final String kindName() {
        return "TEAM_LEVEL";
    }
}
