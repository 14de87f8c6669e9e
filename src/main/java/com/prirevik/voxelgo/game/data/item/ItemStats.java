/*
 * Loads itemstats.tab into per-item category, rarity, content-update and numeric stat maps, and
 * offers static lookups over one shared instance. Loading runs through the base class hooks:
 * onSizes builds empty maps, including an empty stat map for every item kind, and applyValue fills
 * them cell by cell. afterParse then builds the fixed acquisition rules. Lookups fall back to
 * HIDDEN, RarityTier.DEFAULT, ContentUpdate.UNKNOWN or zero when no value was stored. Other
 * helpers classify items by hard-coded sets and name prefixes, or convert between hero, stone,
 * shard, reel and emblem kinds by rewriting the enum name.
 */
package com.prirevik.voxelgo.game.data.item;

import static com.prirevik.common.ads.AdNetwork.tryValueOf;

import app.SupportUtils;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.IdKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemStats extends VGOGeneralStats {

    /**
     * Built before the three sets below, since static fields initialize in textual order. While
     * its constructor loads the table those sets are still null, so load-time code must not read
     * them.
     */
    private static final ItemStats instance = new ItemStats();
    /**
     * Kinds that isSpecial accepts beyond skins, rewards and resources.
     */
    private static final Set<LootItemKind> specialItems = CollectionUtil.of(LootItemKind.ANNI_TICKET, LootItemKind.CUSTOM_TICKET,
            LootItemKind.UNSET,
            LootItemKind.NON_COMPARABLE, LootItemKind.ITEM_SCROLL, LootItemKind.PANDORA_BOX_CURSE_IMPROVED_2, LootItemKind.VIP, LootItemKind.GS_BOX_TROPHY_1,
            LootItemKind.MATERIAL_FUNDS, LootItemKind.SUMMONER_ICON_XP,
            LootItemKind.SCRIP, LootItemKind.CAMPAIGN_EXPEDITION, LootItemKind.EXPEDITION_ESS, LootItemKind.GUILD_RAID_BAG_SHARD,
            LootItemKind.GR_GETAWAY_BAG, LootItemKind.ITEM_BAG_SHARD, LootItemKind.PORTRAIT_COLOR_TRADE, LootItemKind.HUNT_TARGET_TIER_1,
            LootItemKind.PORTRAIT_COLOR_DEFAULT, LootItemKind.PORTRAIT_COLOR_RANDOM, LootItemKind.SKINS_TRIAL_COUPON,
            LootItemKind.PW_POINTS_POUCH, LootItemKind.ASCENDED_SHARD_GRAB_BAG_COMMON);
    
    /** Items counted as resources */
    private static final Set<LootItemKind> resourceItems = CollectionUtil.of(LootItemKind.RESOURCE_POUCH, LootItemKind.GOLD_POUCH, 
    		LootItemKind.HERO_XP_POUCH, LootItemKind.TEAM_XP_POUCH, LootItemKind.LUCK_AMULET_GEM, LootItemKind.STAR_GEM, 
    		LootItemKind.TRAVEL_POUCH, LootItemKind.LUCK_AMULET_ITEM, LootItemKind.HUNT_TARGET_TIER_4, 
    		LootItemKind.ASCENDED_SHARD_GRAB_BAG_ALL, LootItemKind.ASCENDED_SHARD_GRAB_BAG_UNMASTERED, LootItemKind.PANDORA_BOX_CURSE_IMPROVED, 
    		LootItemKind.LUCK_AMULET_RESOURCE, LootItemKind.HUNT_TARGET_TIER_1, LootItemKind.HUNT_TARGET_TIER_2, LootItemKind.HUNT_TARGET_TIER_3);
    /** Items counted as rewards */
    private static final Set<LootItemKind> rewardItems = CollectionUtil.of(LootItemKind.MYSTERY_ITEM, LootItemKind.MYSTERY_ITEM_2,
            LootItemKind.MYSTERY_ITEM_ASC_COMMON, LootItemKind.MYSTERY_ITEM_ASC_EPIC, LootItemKind.MYSTERY_ITEM_ASC_10_RARE,
            LootItemKind.MYSTERY_ITEM_ASC_LEGENDARY, LootItemKind.MYSTERY_ITEM_ASC_10_EPIC, LootItemKind.MYSTERY_ITEM_ASC_13_EPIC,
            LootItemKind.MYSTERY_ITEM_ASC_18_EPIC, LootItemKind.MYSTERY_ITEM_ASC_UNMASTERED, LootItemKind.MYSTERY_ITEM_ASC_MASTERED,
            LootItemKind.MYSTERY_ITEM_ASCENSION, LootItemKind.MYSTERY_ITEM_MINI_ASC, LootItemKind.MYSTERY_ITEM_EV_MINI_ASC,
            LootItemKind.MYSTERY_ITEM_SCROLL, LootItemKind.MYSTERY_ITEM_EV_SCROLL, LootItemKind.MYSTERY_ITEM_DIVINE_MOLD,
            LootItemKind.MYSTERY_ITEM_DIVINE_BRONZE, LootItemKind.MYSTERY_ITEM_DIVINE_SILVER, LootItemKind.MYSTERY_ITEM_DIVINE_GOLD,
            LootItemKind.MYSTERY_ITEM_SKIN, LootItemKind.POTLUCK_HIDDEN_2, LootItemKind.POTLUCK_HIDDEN_3,
            LootItemKind.POTLUCK_HIDDEN_4, LootItemKind.POTLUCK_HIDDEN_5, LootItemKind.POTLUCK_HIDDEN_6,
            LootItemKind.POTLUCK_HIDDEN_10, LootItemKind.POTLUCK_HIDDEN_11, LootItemKind.POTLUCK_HIDDEN_12,
            LootItemKind.POTLUCK_HIDDEN_13, LootItemKind.POTLUCK_HIDDEN_14, LootItemKind.POTLUCK_HIDDEN_15,
            LootItemKind.POTLUCK_HIDDEN_16, LootItemKind.POTLUCK_HIDDEN_17, LootItemKind.POTLUCK_HIDDEN_18,
            LootItemKind.MYSTERY_ITEM_SPIRIT_ALL_GEMSTONE, LootItemKind.MYSTERY_ITEM_SPIRIT_AMULET_C,
            LootItemKind.MYSTERY_ITEM_SPIRIT_AMULET_EV, LootItemKind.MYSTERY_ITEM_SPIRIT_AMULET_I, LootItemKind.MYSTERY_ITEM_SPIRIT_AMULET_L,
            LootItemKind.MYSTERY_ITEM_SPIRIT_ARMOR_C, LootItemKind.MYSTERY_ITEM_SPIRIT_ARMOR_EV, LootItemKind.MYSTERY_ITEM_SPIRIT_ARMOR_I,
            LootItemKind.MYSTERY_ITEM_SPIRIT_ARMOR_L, LootItemKind.MYSTERY_ITEM_SPIRIT_BRACERS_C, LootItemKind.MYSTERY_ITEM_SPIRIT_BRACERS_EV,
            LootItemKind.MYSTERY_ITEM_SPIRIT_BRACERS_I, LootItemKind.MYSTERY_ITEM_SPIRIT_BRACERS_L, LootItemKind.SRT_PORTRAIT_BAG,
            LootItemKind.MYSTERY_ITEM_SPIRIT_BROOCH_C, LootItemKind.MYSTERY_ITEM_SPIRIT_BROOCH_EV, LootItemKind.MYSTERY_ITEM_SPIRIT_BROOCH_I,
            LootItemKind.MYSTERY_ITEM_SPIRIT_BROOCH_L, LootItemKind.MYSTERY_ITEM_SPIRIT_BROOCH_L_2, LootItemKind.MYSTERY_ITEM_SPIRIT_HELM_C,
            LootItemKind.MYSTERY_ITEM_SPIRIT_HELM_EV, LootItemKind.MYSTERY_ITEM_SPIRIT_HELM_I, LootItemKind.MYSTERY_ITEM_SPIRIT_HELM_L,
            LootItemKind.MYSTERY_ITEM_SPIRIT_HELM_L_2, LootItemKind.MYSTERY_ITEM_SPIRIT_RING_C, LootItemKind.MYSTERY_ITEM_SPIRIT_RING_EV,
            LootItemKind.MYSTERY_ITEM_SPIRIT_RING_I);

    /**
     * Filled only for items whose rows had the column; the getters supply the fallbacks.
     */
    private Map<LootItemKind, ItemCategory> categories;
    private Map<LootItemKind, RarityTier> rarities;
    /**
     * Holds an EnumMap for every LootItemKind once onSizes has run, so statValues.get(item) is
     * never null for a known kind. Only non-empty numeric cells get entries.
     */
    private Map<LootItemKind, Map<ItemStat, Float>> statValues;
    /**
     * Every item whose category cell reads TRASH, in table order.
     */
    private List<LootItemKind> trashItems;
    private Map<LootItemKind, ContentUpdate> contentUpdates;
    /**
     * Not created in onSizes; it stays null until afterParse assigns it.
     */
    private Map<LootItemKind, ItemUnlockRule> acquisitionSources;

    private ItemStats() {
        super(new IdKeyMap<>(LootItemKind.class), new EnumKeyMap<>(ItemStat.class));
        loadWithDefaultSource("itemstats.tab");
    }

    @Override
    protected final void applyValue(Object row, Object col, String value) {
        LootItemKind item = (LootItemKind) row;
        ItemStat stat = (ItemStat) col;
        switch (stat) {
            case CATEGORY:
                // Unrecognised category names fall back to HIDDEN instead of failing.
                ItemCategory category = tryValueOf(ItemCategory.class, value, ItemCategory.HIDDEN);
                categories.put(item, category);
                if (category == ItemCategory.TRASH) {
                    trashItems.add(item);
                }
                break;
            case RARITY:
                rarities.put(item, tryValueOf(RarityTier.class, value, RarityTier.DEFAULT));
                break;
            case CONTENT_UPDATE:
                contentUpdates.put(item, ContentUpdate.tryOf(value, ContentUpdate.UNKNOWN));
                break;
            default:
                // Every other column is numeric. Empty cells are skipped so getStat reports 0, and
                // text that does not parse is stored as the 0 fallback.
                if (!value.isEmpty()) {
                    statValues.get(item).put(stat, StringParser.parseFloatOr(value, 0.0f));
                }
                break;
        }
    }

    @Override
    protected final void onSizes(int r, int c) {
        categories = new IdMap<>(LootItemKind.class);
        rarities = new IdMap<>(LootItemKind.class);
        statValues = new IdMap<>(LootItemKind.class);
        trashItems = new ArrayList<>();
        contentUpdates = new IdMap<>(LootItemKind.class);

        // Pre-fills a stat map for each kind so applyValue and the stat getters can call get(item)
        // without a null check.
        for (LootItemKind item : LootItemKind.cachedValues()) {
            statValues.put(item, new EnumMap<ItemStat, Float>(ItemStat.class));
        }
    }

    @Override
    protected final void reportUnknownColumn(String row, String col) {
        // A column named DIAMOND_VALUE is passed over silently; every other unknown column goes to
        // the base report.
        if ("DIAMOND_VALUE".equals(col)) {
            return;
        }
        super.reportUnknownColumn(row, col);
    }

    @Override
    protected final void reportMissingRow(String row, Object range) {
        LootItemKind item = (LootItemKind) range;
        // items that are allowed to have no row
        if (item == LootItemKind.DEFAULT
                || item == LootItemKind.GEM_BAG_SHARD
                || item.name().startsWith("NUMBER_")
                || item == LootItemKind.GUILD_RAID_TITLE_BAG) {
            return;
        }
        super.reportMissingRow(row, item);
    }

    @Override
    protected final void reportMissingColumn(String row, Object column) {
        ItemStat stat = (ItemStat) column;
        // Only the listed columns are reported when absent. Any other missing stat is ignored and
        // reads as 0 through getStat.
        switch (stat) {
            case CATEGORY:
            case RARITY:
            case CONTENT_UPDATE:
            case VEND_VALUE:
            case DIAMOND_PRICE:
            case DIAMOND_VALUE:
            case GOLD_PRICE:
            case TOKEN_PRICE:
            case EPIC_TOKEN_PRICE:
            case GS_DIAMOND_STOCKING_COST:
            case GS_INFLUENCE_STOCKING_COST:
            case GS_SCRIP_VALUE:
            case GS_XP_VALUE:
                super.reportMissingColumn(row, stat);
                break;
        }
    }

    public static ItemStats getInstance() {
        return instance;
    }

    /**
     * True if any of the four tests holds. The skin prefix is checked first, then the reward,
     * resource and special sets.
     */
    public static boolean isSpecial(LootItemKind item) {
        if (isSkin(item)) {
            return true;
        }
        if (isReward(item)) {
            return true;
        }
        if (isResource(item)) {
            return true;
        }
        if (specialItems.contains(item)) {
            return true;
        }
        return false;
    }

    public static boolean isSellable(LootItemKind item) {
        // The vend value is truncated before the comparison, so 0.9 gives 0 and is not sellable,
        // while 1.2 is.
        return (int) getStat(item, ItemStat.VEND_VALUE) > 0;
    }

    public static boolean isResource(LootItemKind item) {
        return resourceItems.contains(item);
    }

    public static boolean isReward(LootItemKind item) {
        return rewardItems.contains(item);
    }

    public static boolean isGuildTrophy(LootItemKind item) {
        ItemCategory category = getCategory(item);
        return category == ItemCategory.GUILD_TROPHY || category == ItemCategory.GUILD_TROPHY_USE;
    }

    /**
     * The unit equipment a loot item puts on a display unit is its skin (UnitData.equipment).
     */
    public static boolean isEquipment(LootItemKind item) {
        return getCategory(item) == ItemCategory.HERO_SKIN;
    }

    public static boolean isSkin(LootItemKind item) {
        // Decided by the name prefix alone, not by the category column.
        return item.name().startsWith("SKIN_");
    }

    public static boolean isPortrait(LootItemKind item) {
        if (item == LootItemKind.SRT_PORTRAIT_BAG) {
            return false;
        }
        // PORTRAIT_COLOR names are left to isPortraitColor, so one name never satisfies both
        // tests.
        return item.name().startsWith("PORTRAIT_") && !item.name().startsWith("PORTRAIT_COLOR");
    }

    public static boolean isPortraitColor(LootItemKind item) {
        return item.name().startsWith("PORTRAIT_COLOR");
    }

    public static UnitType getSkinUnit(LootItemKind item) {
        return SkinUtil.getUnitForSkin(item);
    }

    public static ItemCategory getCategory(LootItemKind item) {
        // Items without a row or category read as HIDDEN, the same value an unparseable category
        // gets.
        ItemCategory category = instance.categories.get(item);
        return category == null ? ItemCategory.HIDDEN : category;
    }

    public static RarityTier getRarity(LootItemKind item) {
        RarityTier rarity = instance.rarities.get(item);
        return rarity == null ? RarityTier.DEFAULT : rarity;
    }

    public static ContentUpdate getContentUpdate(LootItemKind item) {
        ContentUpdate contentUpdate = instance.contentUpdates.get(item);
        return contentUpdate == null ? ContentUpdate.UNKNOWN : contentUpdate;
    }

    /**
     * Only diamond and guild-influence costs exist; any other resource gives 0. Stored floats are
     * truncated, so 12.7 becomes 12.
     */
    public static int getStockingCost(LootItemKind item, ResourceType cost) {
        if (cost == ResourceType.DIAMONDS) {
            Float value = instance.statValues.get(item).get(ItemStat.GS_DIAMOND_STOCKING_COST);
            return value == null ? 0 : value.intValue();
        }

        if (cost == ResourceType.GUILD_INFLUENCE) {
            Float value = instance.statValues.get(item).get(ItemStat.GS_INFLUENCE_STOCKING_COST);
            return value == null ? 0 : value.intValue();
        }

        return 0;
    }

    public static int getScripValue(LootItemKind item) {
        Float value = instance.statValues.get(item).get(ItemStat.GS_SCRIP_VALUE);
        return value == null ? 0 : value.intValue();
    }

    public static int getXpValue(LootItemKind item) {
        Float value = instance.statValues.get(item).get(ItemStat.GS_XP_VALUE);
        return value == null ? 0 : value.intValue();
    }

    public static int getScripPrice(LootItemKind item) {
        Float value = instance.statValues.get(item).get(ItemStat.GS_SCRIP_PRICE);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Exposes the entries of the item's live stat map, one per non-empty numeric cell.
     */
    public static Iterable<Map.Entry<ItemStat, Float>> getStatEntries(LootItemKind item) {
        return instance.statValues.get(item).entrySet();
    }

    public static float getStat(LootItemKind item, ItemStat stat) {
        Float value = instance.statValues.get(item).get(stat);
        return value == null ? 0.0f : value;
    }

    /**
     * The offsets strip a name prefix: 5 characters for heroes and 6 for stones, matching the
     * HERO_ and STONE_ names that getStoneForHero and getHeroForStone build, and 16 for ascension
     * shards. A remainder that is not a UnitType gives DEFAULT. Example: a hero kind named HERO_X
     * is looked up as unit X. A name shorter than its offset makes substring throw.
     */
    public static UnitType getUnitForItem(LootItemKind item) {
        ItemCategory itemCategory = getCategory(item);
        if (itemCategory == ItemCategory.HERO) {
            return tryValueOf(UnitType.class, item.name().substring(5), UnitType.DEFAULT);
        }

        if (itemCategory == ItemCategory.STONE) {
            return tryValueOf(UnitType.class, item.name().substring(6), UnitType.DEFAULT);
        }

        if (itemCategory == ItemCategory.HERO_SKIN) {
            return SkinUtil.getUnitForSkin(item);
        }

        if (itemCategory == ItemCategory.EPIC_GEAR_SHARD) {
            return EpicGearStats.getUnitForTier(EpicGearStats.getTierFromShard(item));
        }

        if (itemCategory == ItemCategory.STAMP) {
            return ChatStampStats.getHero(item);
        }

        if (itemCategory == ItemCategory.ASCENSION_SHARD) {
            return tryValueOf(UnitType.class, item.name().substring(16), UnitType.DEFAULT);
        }

        return UnitType.DEFAULT;
    }

    /**
     * Returns the corresponding stone item for a hero item, or DEFAULT
     */
    public static LootItemKind getStoneForHero(LootItemKind item) {
        // Example: HERO_X becomes the lookup STONE_X; a missing STONE_ kind gives DEFAULT.
        if (getCategory(item) != ItemCategory.HERO) {
            return LootItemKind.DEFAULT;
        }

        String unitName = item.name().substring(5);
        return EnumParser.lookupOrDefault(LootItemKind.class, "STONE_" + unitName, LootItemKind.DEFAULT);
    }

    /**
     * Returns the corresponding hero item for a stone item, or DEFAULT
     */
    public static LootItemKind getHeroForStone(LootItemKind item) {
        if (getCategory(item) != ItemCategory.STONE) {
            return LootItemKind.DEFAULT;
        }

        String unitName = item.name().substring(6);
        return EnumParser.lookupOrDefault(LootItemKind.class, "HERO_" + unitName, LootItemKind.DEFAULT);
    }

    /**
     * Returns the corresponding full item for a shard item, or DEFAULT
     */
    public static LootItemKind getItemForShard(LootItemKind item) {
        // Removes the six-character SHARD_ prefix that getShardForItem adds, so the two methods
        // invert each other when both kinds exist.
        if (getCategory(item) != ItemCategory.SHARD) {
            return LootItemKind.DEFAULT;
        }

        String unitName = item.name().substring(6);
        return EnumParser.lookupOrDefault(LootItemKind.class, unitName, LootItemKind.DEFAULT);
    }

    /**
     * Returns the corresponding full item for a reel item, or DEFAULT
     */
    public static LootItemKind getItemForReel(LootItemKind item) {
        if (getCategory(item) != ItemCategory.REEL) {
            return LootItemKind.DEFAULT;
        }

        // Drops the first five characters of the reel's name and looks up the rest as a kind.
        String unitName = item.name().substring(5);
        return EnumParser.lookupOrDefault(LootItemKind.class, unitName, LootItemKind.DEFAULT);
    }

    public static LootItemKind getShardForItem(LootItemKind item) {
        String unitName = item.name();
        // Works from the name alone, with no category check; kinds without a SHARD_ twin give
        // DEFAULT.
        return EnumParser.lookupOrDefault(LootItemKind.class, "SHARD_" + unitName, LootItemKind.DEFAULT);
    }

    public static Collection<LootItemKind> getTrashItems() {
        // Returns the live list, not a copy.
        return instance.trashItems;
    }

    public static ItemUnlockRule getAcquisitionSource(LootItemKind type) {
        // Null before afterParse has run, and for any kind without a registered rule.
        return instance.acquisitionSources.get(type);
    }

    public static boolean isAvailable(LootItemKind kind, boolean allowError) {
        // Checks against the release that the content stats report at call time.
        return isAvailableAt(kind, false, ContentHelper.getContentStats().getCurrentRelease());
    }

    public static boolean isAvailableAt(LootItemKind item, boolean allowError, ContentUpdate now) {
        ContentUpdate contentUpdate = getContentUpdate(item);
        // Available only when the kind is not NONE, its update is known, and that update was
        // released no later than now. Example: an item from release 3 is available when now is
        // release 5, while UNKNOWN is never available.
        if (item != LootItemKind.NONE && contentUpdate != ContentUpdate.UNKNOWN && contentUpdate.release <= now.release) {
            return true;
        }
        // The notice is shown only when the caller asks for it, and only on the failing path.
        if (allowError) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.ITEM_NOT_AVAILABLE);
        }
        return false;
    }

    public static boolean hasEmblem(ItemType type) {
        // lookup may return null when no EMBLEM_ kind exists for the type; both null and DEFAULT
        // mean no emblem.
        return getEmblemItem(type) != null && getEmblemItem(type) != LootItemKind.DEFAULT;
    }

    private static LootItemKind getEmblemItem(ItemType type) {
        final String unitName = type.name();
        return EnumParser.lookup(LootItemKind.class, "EMBLEM_" + unitName);
    }

    public static ItemType getEmblemForItem(LootItemKind item) {
        // Drops the seven-character EMBLEM_ prefix that getEmblemItem adds; returns null when the
        // remainder is not an ItemType.
        return tryValueOf(ItemType.class, item.name().substring(7), (ItemType) null);
    }

    public static UnitType getHeroOrStoneUnit(LootItemKind item) {
        // Same hero and stone rules as getUnitForItem, with every other category giving DEFAULT.
        ItemCategory itemCategory = getCategory(item);
        if (itemCategory == ItemCategory.HERO) {
            return tryValueOf(UnitType.class, item.name().substring(5), UnitType.DEFAULT);
        }
        if (itemCategory == ItemCategory.STONE) {
            return tryValueOf(UnitType.class, item.name().substring(6), UnitType.DEFAULT);
        }
        return UnitType.DEFAULT;
    }

    @Override
    protected final void afterParse() {
        // Rules are registered into a fresh map and published only after all are built, so
        // acquisitionSources never holds a partly filled map. The base afterParse runs last.
        HashMap<LootItemKind, ItemUnlockRule> sources = new HashMap<>();

        // Six items get fixed rules here; the table itself supplies no acquisition data.
        ItemRuleBuilder.create(LootItemKind.RESOURCE_POUCH).addSource(BattleMode.CAMPAIGN_BASIC).addPhase(LootItemKind.cachedValues())
            .register(sources);
        ItemRuleBuilder.create(LootItemKind.GOLD_POUCH).addSource(BattleMode.CAMPAIGN_ELITE).addPhase(LootItemKind.cachedValues())
            .register(sources);
        ItemRuleBuilder.create(LootItemKind.HERO_XP_POUCH).addSource(BattleMode.CAMPAIGN_ELITE, BattleMode.CAMPAIGN_BASIC).addKind(ResourceType.HERO_XP)
            .register(sources);
        ItemRuleBuilder.create(LootItemKind.TEAM_XP_POUCH).addSource(BattleMode.CAMPAIGN_ELITE, BattleMode.CAMPAIGN_BASIC).addKind(ResourceType.TEAM_XP)
            .register(sources);
        ItemRuleBuilder.create(LootItemKind.LUCK_AMULET_RESOURCE).addSource(BattleMode.CAMPAIGN_ELITE, BattleMode.CAMPAIGN_BASIC).addKind(ResourceType.GOLD)
            .register(sources);
        ItemRuleBuilder.create(LootItemKind.LUCK_AMULET_ITEM).addSource(BattleMode.DUNGEON_ENDLESS, BattleMode.DUNGEON_BOSS, BattleMode.DUNGEON_EPIC).addPhase(LootItemKind.cachedValues())
            .register(sources);

        acquisitionSources = sources;
 
        super.afterParse();
    }
}
