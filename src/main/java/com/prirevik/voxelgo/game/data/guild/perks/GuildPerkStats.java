package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.collect.IdMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.IdKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.WarBuffType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Guild perk tables: the guild levels with their influence, the value perks (one table per perk,
 * one row per perk level), the war bonus perks, the middle tower perk, the timed perks and the
 * influence that guild trophies give.
 */
public final class GuildPerkStats {
    /**
     * The war bonus perks share one table; each has its own value column.
     */
    private static final Map<GuildPerk, CombatPerkStat> COMBAT_COLUMNS = new EnumMap<>(GuildPerk.class);
    private static final Map<WarBuffType, TowerPerkStat> TOWER_COLUMNS = new EnumMap<>(WarBuffType.class);

    private static final GuildLevelStats guildLevels;
    private static final Map<GuildPerk, ValuePerkTable> valuePerks = new EnumMap<>(GuildPerk.class);
    private static final CombatPerkTable combatPerks;
    private static final TowerPerkTable towerPerks;
    private static final TimedPerkTable timedPerks;
    private static final TrophyInfluenceTable trophyInfluence;
    private static final List<GeneralStats<?, ?>> allStats = new ArrayList<>();

    static {
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_MITIGATION_FINESSE, CombatPerkStat.MITIGATION_FINESSE);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_MITIGATION_FURY, CombatPerkStat.MITIGATION_FURY);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_MITIGATION_FOCUS, CombatPerkStat.MITIGATION_FOCUS);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA, CombatPerkStat.SUPPRESSION_STAMINA);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_SUPPRESSION_HP, CombatPerkStat.SUPPRESSION_HP);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY, CombatPerkStat.SUPPRESSION_ENERGY);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY, CombatPerkStat.FORTIFICATION_ENERGY);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE, CombatPerkStat.FORTIFICATION_DAMAGE);
        COMBAT_COLUMNS.put(GuildPerk.WAR_BONUS_FORTIFICATION_REGEN, CombatPerkStat.FORTIFICATION_REGEN);
        TOWER_COLUMNS.put(WarBuffType.MIDDLE_TOWER_ATTACK_BUFF, TowerPerkStat.MIDDLE_TOWER_ATTACK_BUFF);
        TOWER_COLUMNS.put(WarBuffType.MIDDLE_TOWER_HP_BUFF, TowerPerkStat.MIDDLE_TOWER_HP_BUFF);

        // The tables load as they are built, so they come after the column maps they read.
        guildLevels = new GuildLevelStats();
        combatPerks = new CombatPerkTable();
        towerPerks = new TowerPerkTable();
        timedPerks = new TimedPerkTable();
        trophyInfluence = new TrophyInfluenceTable();

        allStats.add(guildLevels);
        // Every perk that is neither a war bonus nor the middle tower keeps its levels in a table
        // of its own; a timed perk's table is simply absent.
        for (GuildPerk perk : GuildPerk.getCachedValues()) {
            if (perk == GuildPerk.UNKNOWN || perk == GuildPerk.GUILD_LEVEL
                    || perk == GuildPerk.WAR_MIDDLE_TOWER_BONUS || COMBAT_COLUMNS.containsKey(perk)) {
                continue;
            }
            ValuePerkTable table = new ValuePerkTable(perk);
            valuePerks.put(perk, table);
            allStats.add(table);
        }
        allStats.add(combatPerks);
        allStats.add(towerPerks);
        allStats.add(timedPerks);
        allStats.add(trophyInfluence);
    }

    private GuildPerkStats() {
    }

    public static Collection<GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    /**
     * The highest guild level in the guild level table.
     */
    public static int getMaxGuildLevel() {
        return guildLevels.maxInfluence.isEmpty() ? 0 : guildLevels.maxInfluence.lastKey();
    }

    /**
     * The most influence a guild of the given level can hold before it levels up.
     */
    public static int getMaxInfluence(int guildLevel) {
        Integer value = guildLevels.maxInfluence.get(guildLevel);
        return value == null ? 0 : value;
    }

    public static boolean isTimedPerk(GuildPerk perk) {
        return timedPerks.duration.containsKey(perk);
    }

    /**
     * How long a timed perk lasts once bought, in milliseconds.
     */
    public static long getDuration(GuildPerk perk) {
        Long value = timedPerks.duration.get(perk);
        return value == null ? 0L : value;
    }

    /**
     * The rewards that the guild's members get when the timed perk starts; none for other perks.
     */
    public static List<RewardDrop> getItemRewards(GuildPerk perk) {
        List<RewardDrop> value = timedPerks.itemRewards.get(perk);
        return value == null ? new ArrayList<RewardDrop>() : value;
    }

    /**
     * Levels run from 1; a timed perk has the one level.
     */
    public static int getMaxLevel(GuildPerk perk) {
        LevelTable<?> table = tableFor(perk);
        if (table != null && !isTimedPerk(perk)) {
            return table.getMaxLevel();
        }
        return isTimedPerk(perk) ? 1 : 0;
    }

    /**
     * The guild level needed to buy the given level of the perk.
     */
    public static int getRequiredGuildLevel(GuildPerk perk, int level) {
        if (isTimedPerk(perk)) {
            return timedPerks.requiredGuildLevel.get(perk);
        }
        LevelTable<?> table = tableFor(perk);
        if (table == null) {
            return 0;
        }
        Integer value = table.requiredGuildLevel.get(level);
        return value == null ? 0 : value;
    }

    /**
     * The influence cost of the given level of the perk; -1 where the level cannot be bought.
     */
    public static int getCost(GuildPerk perk, int level) {
        if (isTimedPerk(perk)) {
            return timedPerks.cost.get(perk);
        }
        LevelTable<?> table = tableFor(perk);
        if (table == null) {
            return -1;
        }
        Integer value = table.cost.get(level);
        return value == null ? -1 : value;
    }

    public static float getValue(GuildPerk perk, int level) {
        return getValue(perk, level, false);
    }

    /**
     * The perk's value at the given level; level 0 (not bought) has its table's level 0 row, the
     * base value (GuildPermissions reads a guild's size at perk rank 0), else 0. The second value
     * is only held by value perks; the others give their one value.
     */
    public static float getValue(GuildPerk perk, int level, boolean secondValue) {
        if (level < 0) {
            return 0f;
        }
        CombatPerkStat combatColumn = COMBAT_COLUMNS.get(perk);
        if (combatColumn != null) {
            return combatPerks.valueAt(combatColumn, level);
        }
        ValuePerkTable table = valuePerks.get(perk);
        if (table == null) {
            return 0f;
        }
        Float value = (secondValue ? table.secondValue : table.value).get(level);
        return value == null ? 0f : value;
    }

    public static int getIntValue(GuildPerk perk, int level) {
        return Math.round(getValue(perk, level));
    }

    /**
     * The middle tower perk's bonus of the given kind at the given level.
     */
    public static float getMiddleTowerBonus(WarBuffType bonus, int level) {
        TowerPerkStat column = TOWER_COLUMNS.get(bonus);
        if (column == null || level <= 0) {
            return 0f;
        }
        Map<Integer, Float> values = towerPerks.values.get(column);
        Float value = values == null ? null : values.get(level);
        return value == null ? 0f : value;
    }

    /**
     * The influence one guild trophy of the given kind gives its guild.
     */
    public static int getTrophyInfluence(LootItemKind item) {
        Integer value = trophyInfluence.influence.get(item);
        return value == null ? 0 : value;
    }

    private static LevelTable<?> tableFor(GuildPerk perk) {
        if (COMBAT_COLUMNS.containsKey(perk)) {
            return combatPerks;
        }
        if (perk == GuildPerk.WAR_MIDDLE_TOWER_BONUS) {
            return towerPerks;
        }
        if (perk == GuildPerk.GUILD_LEVEL) {
            return guildLevels;
        }
        return valuePerks.get(perk);
    }

    private static String tableName(String name) {
        return "guild_perk_" + name.toLowerCase() + ".tab";
    }

    /**
     * A perk table with one row per perk level, each with its cost and required guild level.
     */
    private abstract static class LevelTable<Col> extends RowGeneralStats<Integer, Col> {
        TreeMap<Integer, Integer> cost = new TreeMap<>();
        Map<Integer, Integer> requiredGuildLevel = new HashMap<>();

        LevelTable(Class<Col> columns) {
            super(TypeParser.INTEGER_PARSER, (TypeParser<Col>) new EnumKeyMap(columns));
        }

        final int getMaxLevel() {
            return this.cost.isEmpty() ? 0 : this.cost.lastKey();
        }

        final void putLevel(Integer level, String costText, String requiredText) {
            this.cost.put(level, StringParser.parseIntOr(costText, -1));
            this.requiredGuildLevel.put(level, StringParser.parseIntOr(requiredText, 0));
        }

        @Override
        protected void onSizes(int rows, int cols) {
            this.cost = new TreeMap<>();
            this.requiredGuildLevel = new HashMap<>();
        }
    }

    private static final class ValuePerkTable extends LevelTable<ValuePerkStat> {
        Map<Integer, Float> value = new HashMap<>();
        Map<Integer, Float> secondValue = new HashMap<>();

        ValuePerkTable(GuildPerk perk) {
            super(ValuePerkStat.class);
            this.loadFromSource(tableName(perk.name()), StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            this.value = new HashMap<>();
            this.secondValue = new HashMap<>();
        }

        @Override
        protected void fillRow(Integer level, ColumnIndex<ValuePerkStat> columns) {
            this.putLevel(level, columns.lookup(ValuePerkStat.COST), columns.lookup(ValuePerkStat.REQUIRED_GUILD_LEVEL));
            float first = StringParser.parseFloatOr(columns.lookup(ValuePerkStat.VALUE), 0f);
            this.value.put(level, first);
            // A perk without a second value gives its first one for both.
            this.secondValue.put(level, StringParser.parseFloatOr(columns.lookup(ValuePerkStat.VALUE_V2), first));
        }
    }

    private static final class CombatPerkTable extends LevelTable<CombatPerkStat> {
        Map<CombatPerkStat, Map<Integer, Float>> values = new EnumMap<>(CombatPerkStat.class);

        CombatPerkTable() {
            super(CombatPerkStat.class);
            this.loadFromSource(tableName("war_bonus"), StatsManager.getSource());
        }

        final float valueAt(CombatPerkStat column, int level) {
            Map<Integer, Float> byLevel = this.values.get(column);
            Float value = byLevel == null ? null : byLevel.get(level);
            return value == null ? 0f : value;
        }

        @Override
        protected void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            this.values = new EnumMap<>(CombatPerkStat.class);
        }

        @Override
        protected void fillRow(Integer level, ColumnIndex<CombatPerkStat> columns) {
            this.putLevel(level, columns.lookup(CombatPerkStat.COST), columns.lookup(CombatPerkStat.REQUIRED_GUILD_LEVEL));
            for (CombatPerkStat column : COMBAT_COLUMNS.values()) {
                Map<Integer, Float> byLevel = this.values.get(column);
                if (byLevel == null) {
                    byLevel = new HashMap<>();
                    this.values.put(column, byLevel);
                }
                byLevel.put(level, StringParser.parseFloatOr(columns.lookup(column), 0f));
            }
        }
    }

    private static final class TowerPerkTable extends LevelTable<TowerPerkStat> {
        Map<TowerPerkStat, Map<Integer, Float>> values = new EnumMap<>(TowerPerkStat.class);

        TowerPerkTable() {
            super(TowerPerkStat.class);
            this.loadFromSource(tableName("middle_tower"), StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            this.values = new EnumMap<>(TowerPerkStat.class);
        }

        @Override
        protected void fillRow(Integer level, ColumnIndex<TowerPerkStat> columns) {
            this.putLevel(level, columns.lookup(TowerPerkStat.COST), columns.lookup(TowerPerkStat.REQUIRED_GUILD_LEVEL));
            for (TowerPerkStat column : TOWER_COLUMNS.values()) {
                Map<Integer, Float> byLevel = this.values.get(column);
                if (byLevel == null) {
                    byLevel = new HashMap<>();
                    this.values.put(column, byLevel);
                }
                byLevel.put(level, StringParser.parseFloatOr(columns.lookup(column), 0f));
            }
        }
    }

    /**
     * One row per timed perk: bought once, it lasts for its duration.
     */
    private static final class TimedPerkTable extends RowGeneralStats<GuildPerk, TimedPerkStat> {
        Map<GuildPerk, Integer> cost = new EnumMap<>(GuildPerk.class);
        Map<GuildPerk, Long> duration = new EnumMap<>(GuildPerk.class);
        Map<GuildPerk, Integer> requiredGuildLevel = new EnumMap<>(GuildPerk.class);
        Map<GuildPerk, List<RewardDrop>> itemRewards = new EnumMap<>(GuildPerk.class);

        TimedPerkTable() {
            super(new EnumKeyMap<>(GuildPerk.class), new EnumKeyMap<>(TimedPerkStat.class));
            this.loadFromSource(tableName("timed"), StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rows, int cols) {
            this.cost = new EnumMap<>(GuildPerk.class);
            this.duration = new EnumMap<>(GuildPerk.class);
            this.requiredGuildLevel = new EnumMap<>(GuildPerk.class);
            this.itemRewards = new EnumMap<>(GuildPerk.class);
        }

        @Override
        protected void fillRow(GuildPerk perk, ColumnIndex<TimedPerkStat> columns) {
            this.cost.put(perk, StringParser.parseIntOr(columns.lookup(TimedPerkStat.COST), -1));
            this.duration.put(perk, StringParser.parseDuration(columns.lookup(TimedPerkStat.DURATION)));
            this.requiredGuildLevel.put(perk, StringParser.parseIntOr(columns.lookup(TimedPerkStat.GUILD_LEVEL_REQ), 0));
            List<RewardDrop> rewards = new ArrayList<>();
            String rewardList = columns.lookup(TimedPerkStat.ITEM_REWARDS);
            if (rewardList != null && !rewardList.isEmpty()) {
                RoyalTournamentStats.parseRewards(rewardList, rewards);
            }
            this.itemRewards.put(perk, rewards);
        }
    }

    /**
     * One row per guild level: the influence it costs and the most influence it holds.
     */
    private static final class GuildLevelStats extends LevelTable<InfluencePerkField> {
        TreeMap<Integer, Integer> maxInfluence = new TreeMap<>();

        GuildLevelStats() {
            super(InfluencePerkField.class);
            this.loadFromSource(tableName("guild_level"), StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            this.maxInfluence = new TreeMap<>();
        }

        @Override
        protected void fillRow(Integer level, ColumnIndex<InfluencePerkField> columns) {
            this.putLevel(level, columns.lookup(InfluencePerkField.COST), null);
            this.maxInfluence.put(level, StringParser.parseIntOr(columns.lookup(InfluencePerkField.MAX_INFLUENCE), 0));
        }
    }

    /**
     * One row per guild trophy: the influence it gives when used.
     */
    private static final class TrophyInfluenceTable extends RowGeneralStats<LootItemKind, InfluenceValueStat> {
        Map<LootItemKind, Integer> influence = new IdMap<>(LootItemKind.class);

        TrophyInfluenceTable() {
            super(new IdKeyMap<>(LootItemKind.class), new EnumKeyMap<>(InfluenceValueStat.class));
            this.loadFromSource(tableName("trophy_influence"), StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rows, int cols) {
            this.influence = new IdMap<>(LootItemKind.class);
        }

        @Override
        protected void fillRow(LootItemKind item, ColumnIndex<InfluenceValueStat> columns) {
            this.influence.put(item, StringParser.parseIntOr(columns.lookup(InfluenceValueStat.INFLUENCE_VALUE), 0));
        }
    }
}
