/*
 * Collects the places a player can be sent to obtain an item: campaign stages, merchants, chests,
 * daily sign-in, challenges, dungeons, the guild shop and quests, each wrapped as a ShopItem.
 * getItemSources joins the capped campaign sources with getShardSources, which runs every
 * non-campaign finder on the item and, for some shard categories, on a related item as well.
 * Challenge sources come from a static per-item index that is built for one player and rebuilt
 * when a different Player object is passed; clearCache drops it. Results are plain lists in finder
 * order, with no duplicates removed.
 */
package com.prirevik.voxelgo.game.data.item;

import app.SupportUtils;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonCoordinate;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntryView;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemSources {

    /**
     * Returns all the sources of the given item in the context of the given player.
     */
    public static Collection<ShopItem> getItemSources(LootItemKind item, Player player) {
        // The default keeps at most 4 campaign sources.
        return getItemSources(item, player, 4);
    }

    /**
     * Returns all the sources of the given item, with at most campaignLimit campaign sources.
     */
    public static Collection<ShopItem> getItemSources(LootItemKind item, Player player, int campaignLimit) {
        // The timing mark is paired with elapsedNanos in the finally block, so time is recorded
        // even on the early return for null input.
        PerfStats.markPause();
        try {
            List<ShopItem> sources = new ArrayList<>();
            // A null item or player gives an empty, modifiable list rather than null.
            if (item == null || player == null) {
                return sources;
            }
            sources.addAll(getCampaignSources(item, player, campaignLimit));
            sources.addAll(getShardSources(item, player));

            return sources;
        } finally {
            PerfStats.elapsedNanos();
        }
    }

    public static Collection<ShopItem> getCampaignSources(LootItemKind item, Player player, int limit) {
        List<ShopItem> sources = new ArrayList<>();
        List<RewardEntry> campaignFound = new ArrayList<>();
        // The campaign lookup uses the game's current user; the player argument is only handed to
        // each CampaignEliteSource.
        campaignFound.addAll(CampaignStats.getItemSources(SupportUtils.game.getUser(), item));
        // Sorting with SOURCE_ORDER before the cap means the limit keeps the first entries in that
        // order.
        Collections.sort(campaignFound, SOURCE_ORDER);
        int added = 0;

        final boolean campaignMissing = AssetUpdater.isCategoryMissing(LoadPhase.UI_DYNAMIC);
        for (RewardEntry beaten : campaignFound) {
            // A limit of 0 or less returns an empty list.
            if (added >= limit) {
                break;
            }
            // When the UI_DYNAMIC category is missing, entries with amount 3 or more are skipped
            // and do not count toward the limit. For example, with limit 2 and sorted amounts 1,
            // 3, 2, the result keeps the entries with amounts 1 and 2.
            if (beaten.amount >= 3 && campaignMissing) {
                continue;
            }
            added++;
            sources.add(new CampaignEliteSource(beaten, item, player));
        }
        return sources;
    }

    /**
     * Returns the non-campaign sources of the given item, plus the extra sources of shard items.
     */
    public static Collection<ShopItem> getShardSources(LootItemKind item, Player player) {
        List<ShopItem> sources = new ArrayList<>();
        if (item != null && player != null) {

            addSources(item, player, sources);

            // For an ascension shard, chest sources are looked up for the unit's stone-cost item;
            // addChestSources adds nothing unless that item is in the STONE category.
            if (ItemStats.getCategory(item) == ItemCategory.ASCENSION_SHARD) {
                addChestSources(UnitStats.getStoneCost(ItemStats.getUnitForItem(item)), player, sources);
            } else if (ItemStats.getCategory(item) == ItemCategory.SHARD) {
                // A shard also lists every source of the item it maps to, appended after the
                // shard's own sources.
                LootItemKind itemForShard = ItemStats.getItemForShard(item);
                if (itemForShard != LootItemKind.NONE) {
                    addSources(itemForShard, player, sources);
                }
            } else if (ItemStats.getCategory(item) == ItemCategory.EPIC_GEAR_SHARD) {
                // Epic gear shards always get the fixed epic dungeon source, whatever the player's
                // state.
                sources.add(new EpicDungeonFixedSource());
            }

        }
        return sources;
    }

    /**
     * The call order here fixes the order of sources in the returned list.
     */
    private static void addSources(LootItemKind item, Player player, List<ShopItem> sources) {
        addCategorySources(item, player, sources);
        addChestSources(item, player, sources);
        addStoneSources(item, sources);
        addChallengeSources(item, player, sources);
        addEndlessDungeonSources(item, player, sources);
        addBossSources(item, player, sources);
        addEpicDungeonSources(item, player, sources);
        addUnitSources(item, sources);
        addQuestSources(item, player, sources);
    }

    private static void addQuestSources(LootItemKind item, Player player, List<ShopItem> sources) {
        for (int questId : QuestStats.getAllQuestIds()) {
            QuestType type = QuestStats.getQuestType(questId);
            // Only SET and COLLECTION quests that the player has not yet completed can be listed.
            if (type != QuestType.SET && type != QuestType.COLLECTION) {
                continue;
            }

            if (player.getQuestCompletions(questId) > 0) {
                continue;
            }

            for (RewardDrop drop : QuestStats.getRewards(questId, player, SupportUtils.game.getGuild())) {
                if (drop.itemType == item) {
                    sources.add(new CosmeticChestSource(questId));
                    // One source per quest, even if several of its rewards match the item.
                    break;
                }
            }
        }
    }

    private static void addUnitSources(LootItemKind item, List<ShopItem> sources) {
        // Without a guild shop, no guild sources are added.
        if (SupportUtils.game.getGuildShop() == null) {
            return;
        }

        for (ShopCategory cat : ShopCategory.getValues()) {
            if (SupportUtils.game.getGuildShop().getRecordView(cat) == null) {
                continue;
            }
            for (TrackerEntryView i : SupportUtils.game.getGuildShop().getRecordView(cat).getEntries()) {
                // A GuildShopSource is added for each matching entry, so a category that lists the
                // item twice adds two sources.
                if (item == i.getType()) {
                    sources.add(new GuildShopSource(cat));
                }
            }
        }
    }

    private static void addChallengeSources(LootItemKind item, Player player, List<ShopItem> sources) {
        PerfStats.markPause();
        try {
            // The cached owner is compared by reference, so on the first call (owner null) or when
            // a different Player object is passed, the whole index is rebuilt.
            if (cachedOwner != player) {
                rebuildChallengeIndex(player);
            }

            List<ShopItem> match = sourcesByItem.get(item);
            if (match != null) {
                // The cached list is copied into sources with addAll, so callers never hold the
                // index's own list; the ShopItem objects inside are shared between calls.
                sources.addAll(match);
            }
        } finally {
            PerfStats.elapsedNanos();
        }
    }

    private static void addEndlessDungeonSources(LootItemKind item, Player player, List<ShopItem> sources) {
        boolean endless = false;
        // A stone counts for the endless dungeon when its unit is an endless-dungeon hero, even if
        // the dungeon has no drop info for it; coord is then null.
        if (ItemStats.getCategory(item) == ItemCategory.STONE) {
            UnitType unit = ItemStats.getUnitForItem(item);
            endless = ContentHelper.getContentStats().getEndlessDungeonHeroes().contains(unit);
        }
        final BattleMode dungeonEndless = BattleMode.DUNGEON_ENDLESS;
        DungeonCoordinate coord = DungeonStats.getDropInfo(dungeonEndless, item);
        if (coord != null || endless) {
            sources.add(new DungeonStageItemSource(dungeonEndless, player, coord));
        }
    }

    private static void addBossSources(LootItemKind item, Player player, List<ShopItem> sources) {
        // Items that are not stones are matched only through the boss dungeon drop info.
        if (ItemStats.getCategory(item) != ItemCategory.STONE) {
            addDungeonBossSources(item, player, sources);
            return;
        }
        UnitType unit = ItemStats.getUnitForItem(item);
        // A stone is listed for the boss dungeon only when its unit is a boss-dungeon hero and has
        // a boss variant.
        if (!ContentHelper.getContentStats().getBossDungeonHeroes().contains(unit)) {
            return;
        }
        UnitType bossType = UnitStats.getBossVariant(unit);
        if (bossType == null) {
            return;
        }

        final BattleMode bossMode = BattleMode.DUNGEON_BOSS;
        sources.add(new DungeonBossSource(bossMode, player, bossType));
    }

    private static void addDungeonBossSources(LootItemKind item, Player player, List<ShopItem> sources) {
        final BattleMode dungeonBoss = BattleMode.DUNGEON_BOSS;
        if (DungeonStats.getDropInfo(dungeonBoss, item) != null) {
            sources.add(new DungeonBossSimpleSource(dungeonBoss, player));
        }
    }

    private static void addEpicDungeonSources(LootItemKind item, Player player, List<ShopItem> sources) {
        final BattleMode dungeonEpic = BattleMode.DUNGEON_EPIC;
        if (DungeonStats.getDropInfo(dungeonEpic, item) != null) {
            sources.add(new DungeonEpicSource(dungeonEpic, player));
        }
    }

    private static void addStoneSources(LootItemKind item, List<ShopItem> sources) {
        if (ItemStats.getCategory(item) != ItemCategory.STONE) {
            return;
        }

        // Sign-in is a source only when the item is the stone-cost item of the current sign-in
        // window's unit.
        if (UnitStats.getStoneCost(DailySignin.getWindowKind()) == item) {
            sources.add(new SignInSource());
        }
    }

    private static void addChestSources(LootItemKind item, Player player, List<ShopItem> sources) {
        if (ItemStats.getCategory(item) != ItemCategory.STONE) {
            return;
        }

        UnitType unit = ItemStats.getUnitForItem(item);

        // Both chest pools are checked for the current guild; the silver source below also
        // requires that the unit's star cap is exactly 1.
        boolean bestSlot = ChestStats.getPossibleHeroes(player, SupportUtils.game.getGuild(), RewardSource.GOLD).contains(unit);
        boolean bestFreeSlot = ChestStats.getPossibleHeroes(player, SupportUtils.game.getGuild(), RewardSource.SILVER).contains(unit);

        if (bestSlot) {
            sources.add(new GoldChestSource());
        }

        if (bestFreeSlot && UnitStats.getStarCap(unit) == 1) {
            sources.add(new SilverChestSource());
        }
    }

    private static void addCategorySources(LootItemKind item, Player player, List<ShopItem> sources) {
        for (MerchantType type : MerchantType.getValues()) {
            // The DEFAULT merchant type is never listed as a source.
            if (MerchantType.DEFAULT == type) {
                continue;
            }
            if (isSourceAvailable(type, item, player)) {
                sources.add(new MerchantShopItem(type));
            }
        }
    }

    private static boolean isSourceAvailable(MerchantType type, LootItemKind item, Player player) {
        if (!MerchantManager.isTraderAvailable(player, type)) {
            return false;
        }
        if (type == MerchantType.EPIC_GEAR && !ContentHelper.getContentStats().isEpicGearShopEnabled()) {
            return false;
        }
        // When a refresh is due, a refresh request is sent and this merchant is reported
        // unavailable, because its current stock is stale until the refresh arrives.
        if (MerchantManager.isRefreshDue(type, player)) {
            ServerRequests.refreshTrader(type);
            return false;
        }
        for (CurrencyStack stack : player.getMerchantItems(type)) {
            if (stack.getItem().itemType == item) {
                // A locked stack still counts for a stone when the merchant is a daily trader; any
                // other locked stack does not.
                if (!stack.isLocked()) {
                    return true;
                } else if (ItemStats.getCategory(item) == ItemCategory.STONE && MerchantManager.isDailyTrader(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For each challenge mode, an item gets one ChallengeSource at the first difficulty, in
     * getAllValues order, whose reward objects include it. For example, if an item is rewarded at
     * the first and third difficulties of a mode, only (mode, first difficulty) is stored.
     */
    private static void rebuildChallengeIndex(Player player) {
        PerfStats.markPause();
        Map<LootItemKind, List<ShopItem>> builder = new IdMap<>(LootItemKind.class);

        Set<LootItemKind> objectsInType = CollectionUtil.noneOf(LootItemKind.class);
        for (BattleMode mode : ChallengesStats.orderedTypes) {
            // The seen-set is reset for each mode, so the same item can still get one source in
            // each mode.
            objectsInType.clear();
            for (ModeDifficulty level : ModeDifficulty.getAllValues()) {
                for (ObjectFilter obj : GameModes.getRewardObjects(
                        player,
                        mode,
                        level,
                        EventBonusManager.instance)) {
                    // NONE targets are skipped, and add returns false for an item already seen in
                    // this mode, which keeps later difficulties out.
                    if (obj.targetType != LootItemKind.NONE && objectsInType.add(obj.targetType)) {
                        List<ShopItem> val = builder.get(obj.targetType);
                        if (val == null) {
                            val = new ArrayList<>();
                            builder.put(obj.targetType, val);
                        }
                        val.add(new ChallengeSource(mode, level));
                    }
                }
            }
        }

        // Both fields are assigned only after the map is complete.
        sourcesByItem = builder;
        cachedOwner = player;
        PerfStats.elapsedNanos();
    }

    /**
     * After this call, the next challenge lookup rebuilds the index.
     */
    public static void clearCache() {
        sourcesByItem = null;
        cachedOwner = null;
    }

    /**
     * Orders campaign sources by battle mode, then beaten elite stages first, then by amount and level.
     */
    private static final Comparator<RewardEntry> SOURCE_ORDER = new SourceOrder();
    /**
     * Maps each item to its challenge sources; null until the first build and after clearCache.
     */
    private static Map<LootItemKind, List<ShopItem>> sourcesByItem = null;
    /**
     * The player the index was built for, compared by reference.
     */
    private static Player cachedOwner;
}
