/*
 * Provides the single drop table read from generalHeroDropTable.tab, paired with a
 * RewardPredicates built from star, tier, race and role keys; the private constructor leaves
 * getInstance as the only way to reach it.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.condition.RewardPredicates;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

public class GeneralHeroDropTableStats extends VGODropTableStats<com.prirevik.common.cache.PriorityHolder> {
    /**
     * Created during class initialization, so an exception in the constructor surfaces as
     * ExceptionInInitializerError on first use of the class.
     */
    private static final GeneralHeroDropTableStats instance = new GeneralHeroDropTableStats();

    public static GeneralHeroDropTableStats getInstance() {
        return instance;
    }

    private GeneralHeroDropTableStats() {
        // These keys are passed to RewardPredicates together with the table file.
        super("generalHeroDropTable.tab",
                new RewardPredicates(
                        "1_STAR", "2_STAR", "3_STAR", "A_TIER",
                        "ALL_1_STAR", "ALL_2_STAR", "ALL_3_STAR", "ALL_A_TIER",
                        "ALL_HUMAN_RACE", "ALL_ELF_RACE", "ALL_DWARF_RACE", "ALL_GIANT_RACE", "ALL_ELEMENTAL_RACE", "ALL_BEAST_RACE",
                        "HUMAN_RACE", "ELF_RACE", "DWARF_RACE", "GIANT_RACE", "ELEMENTAL_RACE", "BEAST_RACE",
                        "ALL_TANK_ROLE", "ALL_DAMAGE_ROLE", "ALL_SUPPORT_ROLE",
                        "TANK_ROLE", "DAMAGE_ROLE", "SUPPORT_ROLE"));
    }
}
