package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Static tables of the royal tournament, filled by the loaders in allStats; every getter assumes
 * loading has already run.
 */
public final class RoyalTournamentStats {

    static RoyalTournamentConstants constants = new RoyalTournamentConstants();

    /**
     * Indexed by purchase number; sized rowCount + 1 so row numbers can be used directly as
     * indexes.
     */
    static int[] resetCosts;

    /**
     * Per tier and division, maps the first rank of a band to the gold paid per point of one
     * fight; lookups use the floor entry.
     */
    static Map<ArenaTier, Map<Integer, NavigableMap<Integer, Float>>> fightRewards;

    /** Per tier and division, the weekly reward of each rewarded one-based rank. */
    static Map<ArenaTier, Map<Integer, NavigableMap<Integer, WeeklyReward>>> weeklyRewards;

    private static final VGOConstantStats<RoyalTournamentConstants> constantStats = new RoyalTournamentConstantStats();

    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
            constantStats,
            new ResetCostStats(),
            new FightRewardStats(),
            new WeeklyRewardStats());

    private RoyalTournamentStats() {
    }

    public static List<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static long getAttackPointInterval() {
        return constants.ATTACK_POINT_INTERVAL;
    }

    public static float getPointsPerHp() {
        return constants.POINTS_PER_HP;
    }

    public static int getCohortPromoteDemoteMinSize() {
        return constants.COHORT_PROMOTE_DEMOTE_MIN_SIZE;
    }

    public static int getRankChangeMinSize() {
        return constants.RANK_CHANGE_MIN_SIZE;
    }

    /**
     * Returns the cost of the next reset after count resets bought today, clamped to the last
     * entry.
     */
    public static int getResetCost(int count) {
        if ((count + 1) >= resetCosts.length) {
            return resetCosts[resetCosts.length - 1];
        }
        return resetCosts[count + 1];
    }

    /**
     * Picks the band with the largest first rank at or below rank; its value is the gold paid per
     * tournament point. Throws if the tier or division is absent or rank is below the first band.
     */
    public static Map.Entry<Integer, Float> getPerFightReward(ArenaTier tier, int division, int rank) {
        return fightRewards.get(tier).get(division).floorEntry(rank);
    }

    /**
     * The one-based ranks of a cohort that earn a weekly reward; empty when the tier or division
     * has none.
     */
    public static Set<Integer> getRewardedRanks(ArenaTier tier, int division) {
        NavigableMap<Integer, WeeklyReward> ranks = getWeeklyRewards(tier, division);
        if (ranks == null) {
            return Collections.emptySet();
        }
        return ranks.keySet();
    }

    /**
     * The weekly reward for a one-based rank; a rank without a row gets an empty reward.
     */
    public static WeeklyReward getReward(ArenaTier tier, int division, int rank) {
        NavigableMap<Integer, WeeklyReward> ranks = getWeeklyRewards(tier, division);
        WeeklyReward reward = ranks == null ? null : ranks.get(rank);
        if (reward == null) {
            return new WeeklyReward(rank);
        }
        return reward;
    }

    private static NavigableMap<Integer, WeeklyReward> getWeeklyRewards(ArenaTier tier, int division) {
        Map<Integer, NavigableMap<Integer, WeeklyReward>> divisions = weeklyRewards.get(tier);
        return divisions == null ? null : divisions.get(division);
    }

    /**
     * Parses a comma-separated list of TYPE:QUANTITY tokens, TYPE being a loot item kind or a
     * resource type. Tokens naming neither are dropped.
     */
    public static void parseRewards(String value, List<RewardDrop> dest) {
        for (String tok : StringParser.parseStringList(value)) {
            String[] parts = tok.trim().split(":");
            String type = parts[0].trim();
            if (!AdNetwork.isValidRewardType(type)) {
                continue;
            }
            RewardDrop drop = new RewardDrop();
            drop.itemType = EnumParser.lookupOrDefault(LootItemKind.class, type, LootItemKind.DEFAULT);
            drop.resourceType = AdNetwork.tryValueOf(ResourceType.class, type, ResourceType.DEFAULT);
            drop.quantity = parts.length > 1 ? StringParser.parseIntOr(parts[1].trim(), 1) : 1;
            dest.add(drop);
        }
    }

    /** Columns of the royal tournament reward files; TIER, DIVISION and RANK must stay first. */
    enum RewardColumn {
        TIER,
        DIVISION,
        RANK,
        GOLD_MULTIPLIER,
        ROYAL_TOKENS,
        REWARDS
    }

    enum CostColumn {
        COST
    }

    private static final class RoyalTournamentConstantStats extends VGOConstantStats<RoyalTournamentConstants> {
        RoyalTournamentConstantStats() {
            super("royaltconstants.tab", RoyalTournamentConstants.class);
        }

        /** Publishes the loaded constants, so readers see the table only after this hook runs. */
        @Override
        protected final void onStatsLoaded(RoyalTournamentConstants stats) {
            RoyalTournamentStats.constants = stats;
        }
    }

    /** Stats for the royaltresetcosts.tab file: row n is the price of the n-th reset of a day. */
    private static final class ResetCostStats extends VGOGeneralStats<Integer, CostColumn> {
        ResetCostStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(CostColumn.class));
            loadWithDefaultSource("royaltresetcosts.tab");
        }

        @Override
        protected final void onSizes(int rowCount, int colCount) {
            RoyalTournamentStats.resetCosts = new int[rowCount + 1];
        }

        @Override
        protected final void applyValue(Integer row, CostColumn column, String value) {
            if (column == CostColumn.COST) {
                RoyalTournamentStats.resetCosts[row] = StringParser.parseIntOr(value, 0);
            }
        }
    }

    /**
     * Cells arrive one at a time, so they are buffered per row and applied in column order once
     * the row key changes or parsing ends.
     */
    private abstract static class RewardRowStats extends VGOGeneralStats<Integer, RewardColumn> {

        private final EnumMap<RewardColumn, String> pendingCells = new EnumMap<>(RewardColumn.class);
        private int currentRow = -1;

        RewardRowStats(String resourceName) {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(RewardColumn.class));
            loadWithDefaultSource(resourceName);
        }

        @Override
        protected final void onSizes(int rowCount, int colCount) {
            resetTable();
            currentRow = -1;
            pendingCells.clear();
        }

        @Override
        protected final void applyValue(Integer row, RewardColumn column, String value) {
            if (currentRow == -1) {
                currentRow = row;
            }
            if (currentRow != row) {
                flushPending();
                currentRow = row;
            }
            pendingCells.put(column, value);
        }

        @Override
        protected final void afterParse() {
            flushPending();
        }

        private void flushPending() {
            if (pendingCells.isEmpty()) {
                return;
            }
            ArenaTier tier = AdNetwork.tryValueOf(ArenaTier.class, pendingCells.get(RewardColumn.TIER), ArenaTier.DEFAULT);
            int division = StringParser.parseIntOr(pendingCells.get(RewardColumn.DIVISION), 0);
            int rank = StringParser.parseIntOr(pendingCells.get(RewardColumn.RANK), 0);
            applyRow(tier, division, rank, pendingCells);
            pendingCells.clear();
        }

        protected abstract void resetTable();

        protected abstract void applyRow(ArenaTier tier, int division, int rank, Map<RewardColumn, String> cells);

        static <V> NavigableMap<Integer, V> bandsOf(Map<ArenaTier, Map<Integer, NavigableMap<Integer, V>>> table,
                                                    ArenaTier tier, int division) {
            Map<Integer, NavigableMap<Integer, V>> divisions = table.get(tier);
            if (divisions == null) {
                divisions = new HashMap<>();
                table.put(tier, divisions);
            }
            NavigableMap<Integer, V> bands = divisions.get(division);
            if (bands == null) {
                bands = new TreeMap<>();
                divisions.put(division, bands);
            }
            return bands;
        }
    }

    /** Gold per point of one fight, by the attacker's rank band. */
    private static final class FightRewardStats extends RewardRowStats {
        FightRewardStats() {
            super("royaltfightrewards.tab");
        }

        @Override
        protected final void resetTable() {
            RoyalTournamentStats.fightRewards = new EnumMap<>(ArenaTier.class);
        }

        @Override
        protected final void applyRow(ArenaTier tier, int division, int rank, Map<RewardColumn, String> cells) {
            bandsOf(RoyalTournamentStats.fightRewards, tier, division)
                    .put(rank, StringParser.parseFloatOr(cells.get(RewardColumn.GOLD_MULTIPLIER), 0.0f));
        }
    }

    /** The rewards paid at the end of a tournament week, by final rank. */
    private static final class WeeklyRewardStats extends RewardRowStats {
        WeeklyRewardStats() {
            super("royaltweeklyrewards.tab");
        }

        @Override
        protected final void resetTable() {
            RoyalTournamentStats.weeklyRewards = new EnumMap<>(ArenaTier.class);
        }

        @Override
        protected final void applyRow(ArenaTier tier, int division, int rank, Map<RewardColumn, String> cells) {
            WeeklyReward reward = new WeeklyReward(rank);
            reward.goldMultiplier = StringParser.parseFloatOr(cells.get(RewardColumn.GOLD_MULTIPLIER), 0.0f);
            reward.royalTokens = StringParser.parseIntOr(cells.get(RewardColumn.ROYAL_TOKENS), 0);
            String drops = cells.get(RewardColumn.REWARDS);
            if (drops != null && !drops.isEmpty()) {
                parseRewards(drops, reward.rewards);
            }
            bandsOf(RoyalTournamentStats.weeklyRewards, tier, division).put(rank, reward);
        }
    }
}
