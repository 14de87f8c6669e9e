/*
 * Gives the key costs for epic and boss chests through static getters. The getters read a shared
 * Constants object that starts with built-in values and is replaced when
 * SpecialChestConstantsLoader delivers its parsed table.
 */
package com.prirevik.voxelgo.game.data.specialchests;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SpecialChestStats {

    /**
     * Static initializers run in textual order, so this default exists before the static block
     * builds the loader. The getters return 3 until a loaded object replaces it.
     */
    static Constants constants = new Constants();
    private static final VGOConstantStats<Constants> constantStats;
    private static final List<? extends GeneralStats<?, ?>> allStats;

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static int getBossChestKeyCost() {
        return constants.BOSS_CHEST_KEY_COST;
    }

    public static int getEpicChestKeyCost() {
        return constants.EPIC_CHEST_KEY_COST;
    }

    public static class Constants {
        public int EPIC_CHEST_KEY_COST = 3;
        public int BOSS_CHEST_KEY_COST = 3;

    }

    static {
        constantStats = new SpecialChestConstantsLoader("special_chest_constants.tab", Constants.class);
        allStats = Arrays.<GeneralStats<?, ?>>asList(constantStats);
    }
}
