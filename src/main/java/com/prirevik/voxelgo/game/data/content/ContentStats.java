/*
 * Resolves game content settings for a point in time from timed columns. Each ContentColumn is
 * filled row by row through applyValue and checked in onLoaded, and the parent TimedColumnStats
 * picks the column that covers a requested time. Almost every getter reads the column for the
 * current server time through getColumnOrDefault, which falls back to a shared default column when
 * no column covers that time. Hero release times are derived across all sorted columns and cached
 * under releaseTimesLock until clearHeroReleaseTimes resets them.
 */
package com.prirevik.voxelgo.game.data.content;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.collect.IdMap;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.stats.TimedColumn;
import com.prirevik.common.stats.TimedColumnConverter;
import com.prirevik.common.stats.TimedColumnStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ContentStats extends TimedColumnStats<String, ContentStats.ContentColumn> implements IContentStats {
    private static final TypeParser<String> KEY_CONVERTER = TypeParser.STRING_PARSER;
    private static final TypeParser<ContentColumn> COLUMN_CONVERTER = new TimedColumnConverter<>(ContentColumn.class);
    // Used when no column covers the requested time
    private static final ContentColumn DEFAULT_COLUMN = new ContentColumn();
    /**
     * Null means not built yet; it is read and written only while holding releaseTimesLock.
     */
    private Map<UnitType, Long> heroReleaseTimes = null;
    private Object releaseTimesLock = new Object();

    @Override
    public boolean isContentValid(ContentValue content, long time) {
        // The content is cast through Object to UnitType, so a ContentValue that is not a UnitType
        // makes this throw ClassCastException.
        return this.isHeroAvailableAt((UnitType)((Object)content), time);
    }

    @Override
    public boolean isItemValid(ItemKey item) {
        // Same cast pattern as isContentValid: an ItemKey that is not a LootItemKind throws
        // ClassCastException.
        return this.isItemUsable((LootItemKind)((Object)item));
    }

    public ContentStats() {
        super(KEY_CONVERTER, COLUMN_CONVERTER);
    }

    /** Earliest release among the columns in which the hero is available, or R9000 if none. */
    public final ContentUpdate getHeroRelease(UnitType unit) {
        // R9000 acts as the upper bound, so any column that lists the hero with a lower release
        // replaces it.
        ContentUpdate update = ContentUpdate.R9000;
        for (ContentColumn column : getSortedColumns()) {
            // Only a strictly lower release wins; with columns at R3 and R5 both listing the hero,
            // the result is R3 whatever the column order.
            if (column.availableHeroes.contains(unit) && column.release.release < update.release) {
                update = column.release;
            }
        }
        return update;
    }

    public final void clearHeroReleaseTimes() {
        // The next getHeroReleaseTimes call rebuilds the map from the current sorted columns.
        synchronized (releaseTimesLock) {
            heroReleaseTimes = null;
        }
    }

    /** Copy of the earliest column time at which each hero becomes available, built lazily. */
    private Map<UnitType, Long> getHeroReleaseTimes() {
        // A fresh copy is returned so callers can read it without the lock and cannot change the
        // cached map.
        Map<UnitType, Long> result = new HashMap<>();
        synchronized (releaseTimesLock) {
            if (heroReleaseTimes == null) {
                heroReleaseTimes = new EnumMap<>(UnitType.class);
                for (ContentColumn column : getSortedColumns()) {
                    for (UnitType unit : column.availableHeroes) {
                        // A hero missing from the map starts at Long.MAX_VALUE, so its first
                        // column always sets it; a hero listed at times 500 and 200 ends at 200.
                        long earliest = heroReleaseTimes.containsKey(unit) ? heroReleaseTimes.get(unit).longValue() : Long.MAX_VALUE;
                        if (column.timestamp < earliest) {
                            heroReleaseTimes.put(unit, column.timestamp);
                        }
                    }
                }
            }
            result.putAll(heroReleaseTimes);
        }
        return result;
    }

    /** Currently available heroes, latest released first. */
    public final List<UnitType> getAvailableHeroesNewestFirst() {
        final Map<UnitType, Long> releaseTimes = getHeroReleaseTimes();
        List<UnitType> heroes = new ArrayList<>(releaseTimes.size());
        for (UnitType unit : releaseTimes.keySet()) {
            // The map covers every hero in any column, so this keeps only heroes in the column for
            // server now, and it always leaves out SHINING_GUARDIAN.
            if (unit != UnitType.SHINING_GUARDIAN && isHeroAvailable(unit)) {
                heroes.add(unit);
            }
        }
        Collections.sort(heroes, new Comparator<UnitType>() {
            @Override
            public int compare(UnitType first, UnitType second) {
                // The arguments are swapped to sort by descending time; heroes released at 300 and
                // 100 come out 300 first.
                int compareTo = releaseTimes.get(second).compareTo(releaseTimes.get(first));
                if (compareTo == 0) {
                    // Heroes with the same release time are ordered by higher ordinal first, so
                    // the result does not depend on map iteration order.
                    return Integer.compare(second.ordinal(), first.ordinal());
                }
                return compareTo;
            }
        });
        return heroes;
    }

    private ContentColumn getColumnOrDefault(long time) {
        // findColumn comes from the parent and gives null when no column covers the time.
        ContentColumn column = findColumn(time);
        return column == null ? DEFAULT_COLUMN : column;
    }

    public final int getMaxTL() {
        int maxTL = getColumnOrDefault(TimeUtil.serverNow()).maxTL;
        // With assertions enabled, an explicit "Max TL" row of 0 or less trips this; the parse
        // fallback and the default column both give 1.
        assert maxTL > 0;
        return maxTL;
    }

    public final int getMaxGL() {
        int maxGL = getColumnOrDefault(TimeUtil.serverNow()).maxGL;
        assert maxGL > 0;
        return maxGL;
    }

    public final int getMaxAscension() {
        return getColumnOrDefault(TimeUtil.serverNow()).maxAscension;
    }

    public final int getMaxChapter() {
        return getColumnOrDefault(TimeUtil.serverNow()).maxChapter;
    }

    public final ContentUpdate getCurrentRelease() {
        return getColumnOrDefault(TimeUtil.serverNow()).release;
    }

    public final RarityTier getMaxRarity() {
        return getColumnOrDefault(TimeUtil.serverNow()).maxRarity;
    }

    /** Sign-in hero of the column 5 seconds after the given time. */
    public final UnitType getSigninHero(long time) {
        // A time up to 5000 ms before a column starts already resolves to that new column; at
        // 9998000 with a column starting at 10000000, the new column's hero is used.
        return getColumnOrDefault(time + 5000L).monthlySigninHero;
    }

    public final List<UnitType> getSecondGoldChestHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).secondGoldChestHeroes;
    }

    public final List<UnitType> getBossDungeonHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).bossDungeonHeroes;
    }

    /**
     * Returns the column's own list, as the other hero lists do.
     */
    public final List<UnitType> getExpansionHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).expansionHeroes;
    }

    public final int getAllHeroesOverride() {
        return getColumnOrDefault(TimeUtil.serverNow()).allHeroesOverride;
    }

    public final List<UnitType> getEndlessDungeonHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).endlessDungeonHeroes;
    }

    public final boolean isHeroAvailable(UnitType unit) {
        // Unlike isHeroAvailableAt, this uses server now and does not treat non-playable units as
        // available.
        return getColumnOrDefault(TimeUtil.serverNow()).availableHeroes.contains(unit);
    }

    /** Units that are not heroes are always available. */
    public final boolean isHeroAvailableAt(UnitType unit, long time) {
        // Null is rejected before it reaches UnitStats.isPlayable.
        if (unit == null) {
            return false;
        }
        if (!UnitStats.isPlayable(unit)) {
            return true;
        }
        return getColumnOrDefault(time).availableHeroes.contains(unit);
    }

    public final Set<UnitType> getAvailableHeroes() {
        // The column's own set is returned, so changes through it alter the loaded content.
        return getColumnOrDefault(TimeUtil.serverNow()).availableHeroes;
    }

    public final boolean isGoldChestHero(UnitType unit) {
        return getColumnOrDefault(TimeUtil.serverNow()).goldChestHeroes.contains(unit);
    }

    public final Set<UnitType> getGoldChestHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).goldChestHeroes;
    }

    public final boolean isChestHero(UnitType unit) {
        return getColumnOrDefault(TimeUtil.serverNow()).chestHeroes.contains(unit);
    }

    public final boolean isAscensionHero(UnitType unit) {
        return getColumnOrDefault(TimeUtil.serverNow()).ascensionHeroes.contains(unit);
    }

    public final Collection<UnitType> getAscensionHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).ascensionHeroes;
    }

    public final boolean isPrestigeItemsEnabled() {
        return getColumnOrDefault(TimeUtil.serverNow()).prestigeItemsEnabled;
    }

    public final Set<UnitType> getChestHeroes() {
        return getColumnOrDefault(TimeUtil.serverNow()).chestHeroes;
    }

    public final LootItemKind getEliteNodeItem(int chapter, int node) {
        // Chapter first, then the node index that applyValue built with CampaignNode.toNodeIndex;
        // null when either level has no entry.
        IntMap<LootItemKind> nodeItems = getColumnOrDefault(TimeUtil.serverNow()).eliteNodeItems.get(chapter);
        if (nodeItems == null) {
            return null;
        }
        return nodeItems.get(node);
    }

    public final Collection<RewardEntry> getEliteNodeSources(LootItemKind item) {
        Array<RewardEntry> sources = getColumnOrDefault(TimeUtil.serverNow()).eliteNodeUnits.get(item);
        // toArray copies into a new array, and Arrays.asList gives a fixed-size list over it, so
        // add or remove on the result throws.
        return sources == null ? Collections.<RewardEntry>emptyList() : java.util.Arrays.asList(sources.toArray(RewardEntry.class));
    }

    public final boolean isWarEnabled() {
        return getColumnOrDefault(TimeUtil.serverNow()).warEnabled;
    }

    public final boolean isEpicDungeonEnabled() {
        return getColumnOrDefault(TimeUtil.serverNow()).epicDungeonEnabled;
    }

    public final boolean isEpicGearShopEnabled() {
        return getColumnOrDefault(TimeUtil.serverNow()).epicGearShopEnabled;
    }

    public final int getEpicStars() {
        return getColumnOrDefault(TimeUtil.serverNow()).epicStars;
    }

    public final boolean isNotSigninHero(UnitType unit) {
        return getColumnOrDefault(TimeUtil.serverNow()).notSigninHeroes.contains(unit);
    }

    public final boolean isDiamondShopEnabled() {
        return getColumnOrDefault(TimeUtil.serverNow()).diamondShopEnabled;
    }

    public final boolean isItemUsable(LootItemKind item) {
        // The item is judged against the release of the column covering server now.
        return ItemStats.isAvailableAt(item, false, getCurrentRelease());
    }

    /**
     * One time span of content settings, filled row by row through applyValue and checked in
     * onLoaded.
     */
    public static class ContentColumn
    extends TimedColumn<String> {
        private static final Log log = Logs.forCaller();
        /**
         * Stays UNKNOWN until a "Release" row parses; onLoaded reports it otherwise.
         */
        ContentUpdate release = ContentUpdate.UNKNOWN;
        int maxChapter = 0;
        /**
         * The defaults of 1 for maxTL and maxGL match the fallback parseIntOr uses for those rows.
         */
        int maxTL = 1;
        int maxGL = 1;
        int maxAscension = 0;
        /**
         * Kept when a "Max Rarity" row fails to parse.
         */
        RarityTier maxRarity = RarityTier.PURPLE;
        private int signInVersion = 1;
        boolean epicGearShopEnabled = false;
        boolean warEnabled = false;
        boolean epicDungeonEnabled = false;
        boolean prestigeItemsEnabled = false;
        int epicStars = 0;
        UnitType monthlySigninHero = UnitType.DEFAULT;
        private int warVersion = 1;
        boolean diamondShopEnabled = false;
        private List<UnitType> cryptHeroes = new ArrayList<UnitType>(3);
        private List<UnitType> expeditionHeroes = new ArrayList<UnitType>(3);
        private List<UnitType> battleArenaHeroes = new ArrayList<UnitType>(3);
        private List<UnitType> portalHeroes = new ArrayList<UnitType>(3);
        private List<UnitType> warHeroes = new ArrayList<UnitType>(3);
        private List<UnitType> royalTournamentHeroes = new ArrayList<UnitType>(3);
        List<UnitType> secondGoldChestHeroes = new ArrayList<UnitType>(5);
        private List<UnitType> warBoxHeroes = new ArrayList<UnitType>(5);
        private List<LootItemKind> warBoxItems = new ArrayList<LootItemKind>(5);
        List<UnitType> bossDungeonHeroes = new ArrayList<UnitType>(5);
        List<UnitType> endlessDungeonHeroes = new ArrayList<UnitType>(3);
        /** The heroes of the current expansion (EXPANSION rows). */
        List<UnitType> expansionHeroes = new ArrayList<UnitType>(3);
        /** A positive value makes every available hero eligible where hero lists are drawn. */
        int allHeroesOverride = 0;
        /**
         * EnumSets keep heroes in enum order and ignore duplicate rows.
         */
        Set<UnitType> ascensionHeroes = EnumSet.noneOf(UnitType.class);
        Set<UnitType> availableHeroes = EnumSet.noneOf(UnitType.class);
        Set<UnitType> goldChestHeroes = EnumSet.noneOf(UnitType.class);
        Set<UnitType> chestHeroes = EnumSet.noneOf(UnitType.class);
        Set<UnitType> notSigninHeroes = EnumSet.noneOf(UnitType.class);
        /**
         * Chapter id to node index to the shard item that elite node drops.
         */
        IntMap<IntMap<LootItemKind>> eliteNodeItems = new IntMap();
        /**
         * Reverse index: each shard kind to every elite campaign node that rewards it.
         */
        Map<LootItemKind, Array<RewardEntry>> eliteNodeUnits = new IdMap<LootItemKind, Array<RewardEntry>>(LootItemKind.class);

        @Override
        public final void applyValue(String rawKey, String value) {
            // A raw key such as "CRYPT$2" becomes "CRYPT", so repeated rows of one kind can carry
            // distinct keys yet share a case.
            String key = rawKey;
            // Everything from the last '$' on is a suffix and is ignored
            int firstDollar = key.lastIndexOf(36);
            if (firstDollar >= 0) {
                key = key.substring(0, firstDollar);
            }
            switch (key) {
                case "CRYPT": {
                    // Each row adds one hero; addHero also puts it in the shared available, chest,
                    // gold chest and not-signin sets.
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.cryptHeroes);
                    return;
                }
                case "EXPEDITION": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.expeditionHeroes);
                    return;
                }
                case "BATTLE_ARENA": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.battleArenaHeroes);
                    return;
                }
                case "PORTAL": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.portalHeroes);
                    return;
                }
                case "WAR": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.warHeroes);
                    return;
                }
                case "ROYAL_TOURNAMENT": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.royalTournamentHeroes);
                    return;
                }
                case "GOLD_CHEST_EXCLUSIVE": {
                    // Exclusive heroes join the gold chest but not chestHeroes, unlike heroes
                    // added through addHero.
                    UnitType hero = AdNetwork.tryValueOf(UnitType.class, value, null);
                    if (hero != null && hero != UnitType.DEFAULT) {
                        this.availableHeroes.add(hero);
                        this.goldChestHeroes.add(hero);
                        this.notSigninHeroes.add(hero);
                    }
                    return;
                }
                case "SECOND_GOLD_CHEST": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.secondGoldChestHeroes);
                    return;
                }
                case "WAR_BOX_HERO": {
                    // War box heroes become available but join neither chest set.
                    UnitType hero = AdNetwork.tryValueOf(UnitType.class, value, null);
                    if (hero != null && hero != UnitType.DEFAULT) {
                        this.availableHeroes.add(hero);
                        this.notSigninHeroes.add(hero);
                        this.warBoxHeroes.add(hero);
                    }
                    return;
                }
                case "WAR_BOX_ITEM": {
                    LootItemKind item = EnumParser.lookup(LootItemKind.class, value);
                    if (item != null) {
                        // A non-shard item only logs a warning and is still added.
                        if (!item.name().startsWith("SHARD_")) {
                            log.warn((Object)("Found non-shard item in WAR_BOX_ITEM row: " + item.name()));
                        }
                        this.warBoxItems.add(item);
                    }
                    return;
                }
                case "SIGNIN": {
                    // The last SIGNIN row wins, and an unparsable value resets the hero to
                    // DEFAULT, which onLoaded then reports.
                    this.monthlySigninHero = AdNetwork.tryValueOf(UnitType.class, value, UnitType.DEFAULT);
                    if (this.monthlySigninHero == UnitType.DEFAULT) break;
                    this.availableHeroes.add(this.monthlySigninHero);
                    break;
                }
                case "BOSS_DUNGEON": {
                    // Dungeon heroes are made available and kept out of sign-in, but join no chest
                    // set.
                    UnitType hero = AdNetwork.tryValueOf(UnitType.class, value, null);
                    if (hero != null && hero != UnitType.DEFAULT) {
                        this.bossDungeonHeroes.add(hero);
                        this.notSigninHeroes.add(hero);
                        this.availableHeroes.add(hero);
                    }
                    return;
                }
                case "ENDLESS_DUNGEON": {
                    UnitType hero = AdNetwork.tryValueOf(UnitType.class, value, null);
                    if (hero != null && hero != UnitType.DEFAULT) {
                        this.endlessDungeonHeroes.add(hero);
                        this.notSigninHeroes.add(hero);
                        this.availableHeroes.add(hero);
                    }
                    return;
                }
                case "ASCENSION": {
                    // Ascension rows do not make a hero available; they only mark it in
                    // ascensionHeroes.
                    UnitType hero = AdNetwork.tryValueOf(UnitType.class, value, null);
                    if (hero != null && hero != UnitType.DEFAULT) {
                        this.ascensionHeroes.add(hero);
                    }
                    return;
                }
                case "EXPANSION": {
                    this.addHero(AdNetwork.tryValueOf(UnitType.class, value, null), this.expansionHeroes);
                    return;
                }
                case "All Heroes Override": {
                    this.allHeroesOverride = StringParser.parseIntOr((String)value, 0);
                    return;
                }
                case "Release": {
                    // Accepts "R12" or "12"; an unparsable value leaves the release UNKNOWN.
                    this.release = ContentUpdate.tryOf(value, ContentUpdate.UNKNOWN);
                    return;
                }
                case "Max Chapter": {
                    this.maxChapter = StringParser.parseIntOr((String)value, 0);
                    return;
                }
                case "Max TL": {
                    this.maxTL = StringParser.parseIntOr((String)value, 1);
                    return;
                }
                case "Max GL": {
                    this.maxGL = StringParser.parseIntOr((String)value, 1);
                    return;
                }
                case "Max Ascension": {
                    this.maxAscension = StringParser.parseIntOr((String)value, 0);
                    return;
                }
                case "Max Rarity": {
                    RarityTier result = AdNetwork.tryValueOf(RarityTier.class, value, null);
                    if (result != null) {
                        this.maxRarity = result;
                        return;
                    }
                    // The message names the rarity kept from before the row.
                    log.warn((Object)("Failed to parse rarity '" + value + "', defaulting to " + this.maxRarity.name()));
                    return;
                }
                case "SignIn Version": {
                    this.signInVersion = StringParser.parseIntOr((String)value, 1);
                    return;
                }
                case "War Enabled": {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; every
                    // other value, including typos, gives false.
                    this.warEnabled = Boolean.parseBoolean(value);
                    return;
                }
                case "Epic Epic Dungeon Enabled": {
                    this.epicDungeonEnabled = Boolean.parseBoolean(value);
                    return;
                }
                case "Prestige Items Enabled": {
                    this.prestigeItemsEnabled = Boolean.parseBoolean(value);
                    return;
                }
                case "War Version": {
                    this.warVersion = StringParser.parseIntOr((String)value, 1);
                    return;
                }
                case "Diamond Shop Enabled": {
                    this.diamondShopEnabled = Boolean.parseBoolean(value);
                    return;
                }
                case "Epic Gear Shop Enabled": {
                    this.epicGearShopEnabled = Boolean.parseBoolean(value);
                    return;
                }
                case "Epic Stars": {
                    // Unlike the other numeric rows, a non-numeric value here throws
                    // NumberFormatException out of applyValue.
                    this.epicStars = Integer.parseInt(value);
                    return;
                }
                default: {
                    // Elite campaign node rows: CH_<chapter>_NODE_<node>
                    if (key.startsWith("CH_")) {
                        // "CH_3_NODE_5" splits into CH, 3, NODE, 5; any other shape falls through
                        // to the unknown-row warning.
                        String[] splits = key.split("_");
                        if (splits.length == 4 && splits[2].equals("NODE")) {
                            // A non-numeric chapter or node part throws NumberFormatException.
                            int chapterID = Integer.parseInt(splits[1]);
                            // Node numbers in rows start at 1, so node 5 of chapter 3 becomes
                            // toNodeIndex(3, 4).
                            int nodeIndex = CampaignNode.toNodeIndex(chapterID, Integer.parseInt(splits[3]) - 1);
                            // maxChapter starts at 0, so every node row is skipped unless a "Max
                            // Chapter" row was applied to this column earlier; chapter ids equal
                            // to or above it are skipped too.
                            if (chapterID < this.maxChapter) {
                                UnitType unit = AdNetwork.tryValueOf(UnitType.class, value, null);
                                if (unit != null && unit != UnitType.DEFAULT) {
                                    // The node drops the shard kind returned by
                                    // UnitStats.getStoneCost for that hero, and one shard kind can
                                    // gather many nodes.
                                    LootItemKind shardKind = UnitStats.getStoneCost(unit);
                                    IntMap<LootItemKind> nodeMap = this.eliteNodeItems.get(chapterID);
                                    if (nodeMap == null) {
                                        nodeMap = new IntMap();
                                        this.eliteNodeItems.put(chapterID, nodeMap);
                                    }
                                    nodeMap.put(nodeIndex, shardKind);
                                    Array<RewardEntry> nodeUnits = this.eliteNodeUnits.get(shardKind);
                                    if (nodeUnits == null) {
                                        nodeUnits = new Array();
                                        this.eliteNodeUnits.put(shardKind, nodeUnits);
                                    }
                                    // Records this node as a source of the shard for
                                    // getEliteNodeSources.
                                    nodeUnits.add(new RewardEntry(BattleMode.CAMPAIGN_ELITE, chapterID, nodeIndex));
                                    // SHINING_GUARDIAN nodes still get an item and a source entry,
                                    // but the unit is not added to any hero set.
                                    if (unit != UnitType.SHINING_GUARDIAN) {
                                        this.availableHeroes.add(unit);
                                        this.chestHeroes.add(unit);
                                        this.goldChestHeroes.add(unit);
                                        this.notSigninHeroes.add(unit);
                                    }
                                }
                            }
                            // Clearing the key marks a well-formed node row as handled even when
                            // its chapter or hero was skipped, so no warning follows.
                            key = "";
                        }
                    }
                    // A raw key that is empty or starts with '$' also ends up empty here and is
                    // dropped without a warning.
                    if (key.isEmpty()) break;
                    log.warn((Object)("Unknown ContentHelper row: '" + key + "'"));
                }
            }
        }

        private void addHero(UnitType unitType, List<UnitType> heroList) {
            // Null and DEFAULT are both ignored, so an unparsable hero row adds nothing.
            if (unitType != null && unitType != UnitType.DEFAULT) {
                this.availableHeroes.add(unitType);
                this.notSigninHeroes.add(unitType);
                this.chestHeroes.add(unitType);
                this.goldChestHeroes.add(unitType);
                heroList.add(unitType);
            }
        }

        @Override
        protected final void onLoaded() {
            // The parent's loading step runs first, then the checks on this column's values.
            super.onLoaded();
            // Every check only logs through logError; none stops loading or replaces a value.
            if (this.release == ContentUpdate.UNKNOWN) {
                this.logError("Missing ContentUpdate");
            }
            if (this.maxChapter == 0) {
                this.logError("Only one chapter available");
            }
            if (this.maxTL == 1) {
                this.logError("Max TL is 1");
            }
            if (this.maxGL <= 0) {
                this.logError("Max GL is < 1");
            }
            if (this.monthlySigninHero == UnitType.DEFAULT) {
                this.logError("No monthly signin hero");
            }
            if (this.cryptHeroes.isEmpty()) {
                this.logError("No crypt store heroes");
            }
            if (this.expeditionHeroes.isEmpty()) {
                this.logError("No expedition store heroes");
            }
            if (this.battleArenaHeroes.isEmpty()) {
                this.logError("No battle arena store heroes");
            }
            if (this.availableHeroes.isEmpty()) {
                this.logError("No available heroes");
            }
            if (this.goldChestHeroes.isEmpty()) {
                this.logError("No gold chest heroes");
            }
            if (this.chestHeroes.isEmpty()) {
                this.logError("No chest heroes");
            }
            if (this.secondGoldChestHeroes.isEmpty()) {
                this.logError("No second gold chest heroes");
                log.warn((Object)("Defaulting second gold chest heroes to " + this.secondGoldChestHeroes));
            }
            if (this.warBoxHeroes.isEmpty()) {
                this.logError("No war box heroes");
            }
            if (this.warBoxItems.isEmpty()) {
                this.logError("No war box item shards!");
            }
            if (this.notSigninHeroes.isEmpty()) {
                this.logError("No notSignin heroes available");
            }
        }

        private void logError(String msg) {
            // The column timestamp tells which time span the message refers to.
            log.error((Object)(msg + " for column " + this.timestamp));
        }
    }

}
