/*
 * Loads kaijubreakerskills.tab when constructed and keeps, per UnitType, a breaker threshold and
 * the set of abilities that break generates. onSizes creates both maps before the base class
 * applies rows. applyValue then fills one map per column, and the getters read them afterwards. A
 * reload replaces both maps.
 */
package com.prirevik.voxelgo.game.data.kaiju.skill;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class KaijuBreakerSkillStats$BreakerSkillStats extends VGOGeneralStats<UnitType, BreakerSkillColumn> {
        private Map<UnitType, Set<AbilityType>> generatedSkills;
        private Map<UnitType, Float> breakerThresholds;

        @Override
        protected final void onSizes(int rows, int columns) {
            generatedSkills = new HashMap<>();
            breakerThresholds = new HashMap<>();
            super.onSizes(rows, columns);
        }

        @Override
        protected final void applyValue(UnitType def, BreakerSkillColumn skillStat, String value) {
            switch (skillStat) {
                case GENERATED_SKILLS:
                    // A blank or null cell leaves no entry, so getGeneratedSkills returns null for
                    // that unit rather than an empty set.
                    if (value == null || value.trim().isEmpty()) {
                        break;
                    } else {
                        generatedSkills.put(def, StringParser.parseEnumSet(AbilityType.class, value));
                        break;
                    }
                case BREAKER_THRESHOLD:
                    // Float.parseFloat throws on a blank or non-numeric threshold cell.
                    breakerThresholds.put(def, Float.parseFloat(value));
                    break;
            }
        }

        @Override
        protected final void reportMissingRow(String id, UnitType key) {
            // A missing row is reported only for unit types whose names start with KAIJU; other
            // types may be absent without a report.
            if (key.name().startsWith("KAIJU")) {
                super.reportMissingRow(id, key);
            }
        }

        public KaijuBreakerSkillStats$BreakerSkillStats() {
            super(new EnumKeyMap<UnitType>(UnitType.class), new EnumKeyMap<BreakerSkillColumn>(BreakerSkillColumn.class));
            this.loadWithDefaultSource("kaijubreakerskills.tab");
        }

        public final Set<AbilityType> getGeneratedSkills(UnitType unitType) {
            return this.generatedSkills.get(unitType);
        }

        /**
         * Unboxes the stored Float, so a unit with no threshold entry throws NullPointerException.
         */
        public final float getBreakerThresholds(UnitType unitType) {
            return this.breakerThresholds.get(unitType);
        }
    }
