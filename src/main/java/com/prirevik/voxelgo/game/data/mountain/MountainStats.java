/*
 * Builds the mountain data once in a static block: the level id sets for caves and summit, one
 * mode stats object per mode, the battle mode set and list, and the hero XP and reset cost tables,
 * then collects every loaded table for getAllStats.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MountainStats {
    static final IntSet cavesIds;
    static final IntSet summitIds;

    public static final MountainStats$MountainModeStats caves;
    public static final MountainStats$MountainModeStats summit;

    public static final List<MountainStats$MountainModeStats> modes;
    public static final Set<BattleMode> modeTypes;
    public static final List<BattleMode> modeTypeList;
    static final MountainStats$MountainHeroXpStats heroXpStats;
    static final MountainStats$MountainResetCostStats resetCostStats;
    private static final List<? extends GeneralStats<?, ?>> allStats;

    static {
        // Level 1 belongs to both modes; caves gets the odd ids 1, 3, 5 and 7, and summit gets 1,
        // 2, 4 and 6.
        cavesIds = new IntSet();
        summitIds = new IntSet();
        cavesIds.add(1);
        summitIds.add(1);
        summitIds.add(2);
        cavesIds.add(3);
        summitIds.add(4);
        cavesIds.add(5);
        summitIds.add(6);
        cavesIds.add(7);
        caves = new CavesStats(BattleMode.MOUNTAIN_CAVES, "mountain_caves", "mountain_caves_reset", LineupType.MOUNTAIN_CAVES, AttackType.MOUNTAIN_CAVES_ATTACK);
        summit = new SummitStats(BattleMode.MOUNTAIN_SUMMIT, "mountain_summit", "mountain_summit_reset", LineupType.MOUNTAIN_SUMMIT, AttackType.MOUNTAIN_SUMMIT_ATTACK);
        modes = Collections.unmodifiableList(Arrays.asList(caves, summit));
        modeTypes = Collections.unmodifiableSet(EnumSet.of(BattleMode.MOUNTAIN_CAVES, BattleMode.MOUNTAIN_SUMMIT));
        // EnumSet iterates in BattleMode declaration order, so the list follows that order.
        modeTypeList = Collections.unmodifiableList(new ArrayList(modeTypes));
        heroXpStats = new MountainStats$MountainHeroXpStats();
        resetCostStats = new MountainStats$MountainResetCostStats();
        // Built last because it reads the lineup and drop tables of both modes and needs both stat
        // tables already assigned.
        allStats = Collections.unmodifiableList(Arrays.asList(caves.getLineupTable(), caves.getDropTable(), summit.getLineupTable(), summit.getDropTable(), heroXpStats, resetCostStats));
    }

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        // Callers get the unmodifiable list, so they can read it but not change it.
        return allStats;
    }
}
