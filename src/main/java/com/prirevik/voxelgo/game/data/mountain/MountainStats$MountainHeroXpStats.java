/*
 * Loads hero XP per mountain location and difficulty from mountain_hero_xp_stats.tab into one int
 * array per battle mode, indexed by difficulty ordinal, and serves lookups through getHeroXp.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.HashMap;
import java.util.Map;

class MountainStats$MountainHeroXpStats extends VGOGeneralStats<ModeDifficulty, MountainLocation> {
    private Map<BattleMode, int[]> xpTable;

    @Override
    protected final void onSizes(int colCount, int rowCount) {
        this.xpTable = new HashMap();
    }

    @Override
    protected final void applyValue(ModeDifficulty starLevel, MountainLocation location, String xp) {
        int[] rawTable;
        BattleMode type = location.getType();
        // An array is made on first use for each battle mode and sized to every difficulty value,
        // so cells the table leaves out read as 0.
        int[] existing = this.xpTable.get(type);
        if (existing == null) {
            int[] created = new int[ModeDifficulty.getAllValues().length];
            this.xpTable.put(type, created);
            rawTable = created;
        } else {
            rawTable = existing;
        }
        // A difficulty with ordinal 2 fills slot 2 of its mode's array.
        rawTable[starLevel.ordinal()] = StringParser.parseIntWithCommas(xp);
    }

    protected MountainStats$MountainHeroXpStats() {
        super(new EnumKeyMap(ModeDifficulty.class), new EnumKeyMap(MountainLocation.class));
        loadWithDefaultSource("mountain_hero_xp_stats.tab");
    }

    public final int getHeroXp(BattleMode type, ModeDifficulty stars) {
        int[] cost = this.xpTable.get(type);
        // A mode with no loaded cells gives 0 XP rather than failing.
        if (cost == null) {
            return 0;
        }
        return cost[stars.ordinal()];
    }
}
