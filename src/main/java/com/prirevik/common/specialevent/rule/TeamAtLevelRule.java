/*
 * Holds a single team level target read from JSON. When team level is a required flag, it keeps
 * the event open only while the team is below that level. A level-up that reaches the target
 * counts as one crossing. Registration and stats behavior come from LevelRule.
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
 * Represents a level that a team must be at in order for the event to be
 * active.
 */
public class TeamAtLevelRule extends LevelRule {

    private int teamLevel;

    public TeamAtLevelRule(EventMarker marker) {
        super(marker);
    }

    @Override
    public final String getName() {
        return "teamAtLevel";
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue rules, JsonValue top) {
        JsonValue specific = event.getFormatVersion() == 0 ? rules : top;
        // Format version 0 reads teamLevel directly from rules, and later versions read it from
        // top.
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
        // Active when team level is not a listed requirement, or while the current team level is
        // still below the target; once the team reaches the level, the rule stops holding the
        // event open.
        return !requires.contains(EventFlag.TEAM_LEVEL) || stats.getTeamLevel() < teamLevel;
    }

    @Override
    public final String format(String key, String[] args, Locale locale, GameStatsView stats, int intParam) {
        // Only the lowercase key teamlevel is answered, with the target formatted for the locale,
        // and other keys yield null.
        if (key.equals("teamlevel")) {
            return SpecialEventRegistry.getContentSource().formatInt(teamLevel, locale);
        }
        return null;
    }

    @Override
    public final int countCrossings(SpecialEvent<?> event, GameStatsView stats, int previous, int current) {
        // Counts at most one crossing. With a target of 10, going from 9 to 12 gives 1, going from
        // 10 to 11 gives 0 because the target was already reached, and going from 12 to 9 gives 0.
        return (current >= teamLevel && previous < teamLevel) ? 1 : 0;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Mixes in the superclass hash before adding the target level.
        int result = super.hashCode();
        result = prime * result + teamLevel;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The superclass check runs first, and then the exact-class check keeps the two level rule
        // types apart even when their targets match.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        TeamAtLevelRule other = (TeamAtLevelRule) obj;
        if (teamLevel != other.teamLevel)
            return false;
        return true;
    }
}
