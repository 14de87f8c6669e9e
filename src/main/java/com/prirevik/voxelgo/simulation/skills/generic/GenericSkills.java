package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.kaiju.skill.KaijuBreakerSkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Set;

/**
 * The generic skills of a kaiju unit: the skills its break generates, and the health ratio at
 * which it breaks, as read from kaijubreakerskills.tab.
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

    /**
     * The health ratio at or below which a stage of the kaiju breaks. Every KAIJU unit has a row
     * in the breaker table; a unit without one throws.
     */
    public static float getBreakerThreshold(UnitType unitType) {
        return KaijuBreakerSkillStats.getInstance().getBreakerThresholds(unitType);
    }
}
