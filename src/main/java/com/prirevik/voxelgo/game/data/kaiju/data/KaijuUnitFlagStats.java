/*
 * Reads kaiju_units.tab on construction, with UnitType rows and KaijuUnitFlag columns, and keeps
 * only the ENABLED column as a per-unit Boolean map. onSizes builds a fresh map before rows are
 * applied, so each load replaces the previous flags.
 */
package com.prirevik.voxelgo.game.data.kaiju.data;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether each kaiju unit is enabled.
 */
public final class KaijuUnitFlagStats extends VGOGeneralStats<UnitType, KaijuUnitFlag> {

    private Map<UnitType, Boolean> enabledUnits;



    @Override
    protected final void onSizes(int rows, int columns) {
        enabledUnits = new HashMap<>();
        super.onSizes(rows, columns);

    }

    @Override
    protected final void applyValue(UnitType def, KaijuUnitFlag skillStat, String value) {

        switch (skillStat) {
            case ENABLED:
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // text, blank included, stores false.
                enabledUnits.put(def, Boolean.parseBoolean(value));

        }
    }

    @Override
    protected final void reportMissingRow(String id, UnitType key) {
        // A missing row is reported only for unit types whose names start with KAIJU; other types
        // may be absent without a report.
        if(key.name().startsWith("KAIJU")){
            super.reportMissingRow(id, key);
        }
    }

    public KaijuUnitFlagStats() {
        super(new EnumKeyMap<UnitType>(UnitType.class), new EnumKeyMap<KaijuUnitFlag>(KaijuUnitFlag.class));
        this.loadWithDefaultSource("kaiju_units.tab");
    }

    public final Map<UnitType, Boolean> getEnabledUnits() {
        return enabledUnits;
    }

}
