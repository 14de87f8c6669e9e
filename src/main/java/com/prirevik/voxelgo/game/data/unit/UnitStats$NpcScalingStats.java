/*
 * Loads linear HP and attack scaling per NPC unit type into two maps. Rows for playable or special
 * types are logged and dropped. Types with no row get the fallback scales, except playable,
 * special, DEFAULT and TEST_DUMMY types, which get no entry. onSizes must create the maps before
 * applyValue or reportMissingRow write to them.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

class UnitStats$NpcScalingStats extends VGOGeneralStats<UnitType, LinearScalingType> {
    protected Map<UnitType, Float> hpScales;
    protected Map<UnitType, Float> attackScales;

    @Override
    protected final void applyValue(UnitType unittype, LinearScalingType linearscalingtype, String s) {
        // This check runs before the column switch, so each cell of a hero or special row is
        // dropped and logs its own warning.
        if(UnitStats.isPlayable(unittype) || UnitStats.isSpecial(unittype)) {
            UnitStats.log.warn("NPC Scaling row for for Hero type: " + unittype);
            return;
        }
        switch(linearscalingtype) {
            case MAX_HP_LINEAR: {
                // Unparseable cells fall back to the same defaults reportMissingRow uses: 10 for HP
                // and 5 for attack.
                hpScales.put(unittype, StringParser.parseFloatOr(s, 10F));
                return;
            }
            case ATTACK_DAMAGE_LINEAR: {
                attackScales.put(unittype, StringParser.parseFloatOr(s, 5F));
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected final void reportMissingRow(String s, UnitType unittype) {
        // Types that return here end up with no scale entry at all.
        if(UnitStats.isPlayable(unittype) || UnitStats.isSpecial(unittype) || unittype == UnitType.DEFAULT || unittype == UnitType.TEST_DUMMY) {
            return;
        } else {
            hpScales.put(unittype, Float.valueOf(10F));
            attackScales.put(unittype, Float.valueOf(5F));
            return;
        }
    }

    protected UnitStats$NpcScalingStats() {
        super(new EnumKeyMap<>(UnitType.class), new EnumKeyMap<>(LinearScalingType.class));
        loadWithDefaultSource("npcscalingstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        hpScales = new HashMap<>();
        attackScales = new HashMap<>();
    }
}
