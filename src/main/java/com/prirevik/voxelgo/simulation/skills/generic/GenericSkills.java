package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.kaiju.skill.KaijuBreakerSkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Set;

/**
 * The generic skills of a kaiju unit: the skills its break generates, as read from
 * kaijubreakerskills.tab.
 */
public final class GenericSkills {

    private static final AbilityType[] NONE = new AbilityType[0];

    private GenericSkills() {
    }

    /**
     * A unit with no row (or an empty cell) in the breaker table has no generic skills.
     */
    public static AbilityType[] getGenericSkills(UnitType unitType) {
        Set<AbilityType> skills = KaijuBreakerSkillStats.getInstance().getGeneratedSkills(unitType);
        if (skills == null) {
            return NONE;
        }
        return skills.toArray(new AbilityType[skills.size()]);
    }
}
