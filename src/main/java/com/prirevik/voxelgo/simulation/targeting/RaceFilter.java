package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.simulation2.PoolableSelector;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Matches only units of the given race. A unit's race is read from the unit table through its race
 * skill, which carries the race's name.
 */
public class RaceFilter extends PoolableSelector<TargetFilter> implements TargetFilter {

    /**
     * While race is null, the filter matches nothing.
     */
    private Race race = null;

    RaceFilter() {}

    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        if (race == null)
            return false;

        return UnitStats.getSkillType(target.getUnitType()).name().equals(race.name());
    }

    public static RaceFilter ofRace(final Race raceToTarget) {

        RaceFilter retval = obtainFromPool(RaceFilter.class);

        // The field is reset because pooled instances keep their values from earlier use.
        retval.race = raceToTarget;
        return retval;
    }
}
