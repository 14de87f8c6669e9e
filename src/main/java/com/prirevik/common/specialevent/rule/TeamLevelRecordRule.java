/*
 * Reads a level interval from JSON. On each level-up it counts how many whole intervals past the
 * team's level at event start were newly completed, so rewards can repeat every interval. The rule
 * is always active and answers one format key for the interval size.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Represents a level-based event where rewards are awarded multiple times
 * after reaching intervals of team levels.
 */
public class TeamLevelRecordRule extends LevelRule {

    /**
     * This is an interval size in levels, not an absolute target, and countCrossings divides by
     * it.
     */
    private int teamLevel;

    public TeamLevelRecordRule(EventMarker marker) {
        super(marker);
    }

    @Override
    public final String getName() {
        return "teamLevelRecord";
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue rules, JsonValue top) {
        JsonValue specific = event.getFormatVersion() == 0 ? rules : top;
        teamLevel = specific.getInt("teamLevel");
    }

    @Override
    public final JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        result.addChild("teamLevel", new JsonValue(teamLevel));
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public final boolean isActive(GameStatsView stats, long time, long softGiveTime, SpecialEvent<?> event, EnumSet<EventFlag> requires) {
        return true;
    }

    @Override
    public final String format(String key, String[] args, Locale locale, GameStatsView stats, int intParam) {
        // The key numteamlevels shows the interval size, formatted for the locale.
        if (key.equals("numteamlevels")) {
            return SpecialEventRegistry.getContentSource().formatInt(teamLevel, locale);
        }
        return null;
    }

    @Override
    public final int countCrossings(SpecialEvent<?> event, GameStatsView stats, int previous, int current) {
        // The level recorded when this event started is the counting origin, and a stored 0 is
        // treated as level 1.
        int base = stats.getTeamLevelAtEventStart(event.getId());
        if (base == 0) {
            base = 1;
        }
        // Counts the interval boundaries between previous and current. With an interval of 5 and a
        // base of 3, going from 7 to 14 gives 11/5 - 4/5 = 2 - 0 = 2 crossings.
        return (current - base)/teamLevel - (previous - base)/teamLevel;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Combines the superclass hash with the interval.
        int result = super.hashCode();
        result = prime * result + teamLevel;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        TeamLevelRecordRule other = (TeamLevelRecordRule) obj;
        if (teamLevel != other.teamLevel)
            return false;
        return true;
    }
}
