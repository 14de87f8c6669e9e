/*
 * Holds the static rules for a guild's shop, which is kept in a TrackerStore. The store's version
 * serves as shop XP, and its per-category counters hold the upgrade level of each GuildShopStat.
 * Players donate items to earn guild scrip, up to a daily cap, and to add shop XP. The shop level
 * derived from that XP gates stat upgrades paid in guild influence. Members restock entries within
 * slot and stock limits, players buy stock with scrip, and storefront managers can remove entries.
 * Most actions check their inputs before charging anything, and restock removes an entry it
 * created if a later check or payment fails.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntry;
import com.prirevik.voxelgo.game.objects.trackers.TrackerRecord;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStore;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;

public abstract class GuildShopHelper {

    /**
     * A null guild counts as locked; otherwise the GUILD_SHOP perk stat must be positive.
     */
    public static boolean isGuildShopUnlocked(Guild g) {
        if (g == null) {
            return false;
        }
        return g.getStat(GuildPerk.GUILD_SHOP) > 0;
    }

    /**
     * The store's version number holds the shop's accumulated XP, which donateItem raises.
     */
    public static int getShopLevel(TrackerStore shop) {
        return getLevelForXp(shop.getVersion());
    }

    /**
     * Scans levels from 1 upward and returns the first level whose XP threshold has not yet been
     * reached, so XP below getXpRequired(1) gives level 1; XP that meets every threshold ends the
     * loop and yields the last level.
     */
    private static int getLevelForXp(int xp) {
        for (int i = 1; i <= GuildShopStats.getXpLevelCount(); i++) {
            if (xp < GuildShopStats.getXpRequired(i)) {
                return i;
            }
        }
        return GuildShopStats.getXpLevelCount();
    }

    /**
     * Requires a record for the category, then charges its refresh cost in diamonds through
     * ResourceHelper; no shop data is changed here.
     */
    public static void refreshShop(Player player, TrackerStore shop, ShopCategory category) throws ClientErrorException {
        TrackerRecord list = shop.getRecord(category);
        if (list == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        int totalCost = GuildShopStats.getRefreshCost(category);
        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, totalCost, "refresh guild shop", category.name());
    }

    /**
     * Maps a stat and a target level to the shop level it requires, which upgradeShopStat compares
     * with getShopLevel; unknown stats give Integer.MAX_VALUE, so no shop level can satisfy them.
     */
    public static int getStatForType(ShopCategory category, GuildShopStat stat, int level) {
        switch (stat) {
            case INVENTORY_SLOTS:
                return GuildShopStats.getInventorySlotsRequired(category, level);
            case INVENTORY_VARIETY:
                return GuildShopStats.getInventoryVarietyRequired(category, level);
            case STOCKING_SIZE:
                return GuildShopStats.getStockingSizeRequired(category, level);
            default:
                return Integer.MAX_VALUE;
        }
    }

    /**
     * Raises one stat of a category by a single level, paid from guild influence; needs
     * storefront-managing rights, an existing record, and a shop level at least the one the next
     * level requires.
     */
    public static void upgradeShopStat(Player player, Guild guild, TrackerStore shop, ShopCategory category, GuildShopStat stat) throws ClientErrorException {
        if (!GuildPermissions.canManageStorefront(player.getGuildRole())) {
            throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
        }
        TrackerRecord list = shop.getRecord(category);
        if (list == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // The counter is the stat's current level, so level 2 makes the next level 3, and the
        // requirement and cost for level 3 are looked up.
        int curLevel = shop.getCounter(category, stat);
        int nextLevel = curLevel + 1;
        int xpReq = getStatForType(category, stat, nextLevel);
        int shopLevel = getShopLevel(shop);
        if (xpReq > shopLevel) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_GUILD_XP);
        }
        int cost;
        switch (stat) {
            case INVENTORY_SLOTS:
                cost = GuildShopStats.getInventorySlotsCost(category, nextLevel);
                break;
            case INVENTORY_VARIETY:
                cost = GuildShopStats.getInventoryVarietyCost(category, nextLevel);
                break;
            case STOCKING_SIZE:
                cost = GuildShopStats.getStockingSizeCost(category, nextLevel);
                break;
            default:
                throw new ClientErrorException(ActionError.NOT_ENOUGH_GUILD_XP);
        }
        // A negative cost in the stats table marks that no further level exists; otherwise, for
        // example, influence 500 and cost 200 leave 300 and the counter moves to the next level.
        if (cost < 0) {
            throw new ClientErrorException(ActionError.MAX_GUILD_SHOP_UPGRADE_LEVEL);
        } else if (cost > guild.getInfluence()) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_INFLUENCE);
        } else {
            int leftover = guild.getInfluence() - cost;
            // unused log reason
            String[] reason = {"guild shop upgrade", category.name(), stat.name()};
            guild.setInfluence(leftover);
            shop.setCounter(category, stat, nextLevel);
        }
    }

    /**
     * Converts donated items into guild scrip for the player and XP for the shop; the player must
     * own at least count items and canDonateItem must accept the type.
     */
    public static void donateItem(Player player, TrackerStore shop, LootItemKind type, int count) throws ClientErrorException {
        if (count <= 0) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (player.getItemCount(type) < count) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_ITEM);
        }
        if (!canDonateItem(player, type)) {
            throw new ClientErrorException(ActionError.GUILD_SHOP_CANNOT_DONATE_THAT_ITEM);
        }
        // Both values scale linearly with count and are computed before the items are burned.
        int xp = ItemStats.getXpValue(type) * count;
        int totalScrip = ItemStats.getScripValue(type) * count;
        ResourceHelper.burnItem(player, type, count, "guild shop donation");
        WarStatsTracker.recordEvent(player, FactionEventTaskType.SELL_ITEMS, UnitStats.getCappedRarity(ItemStats.getRarity(type)).name(), count);
        // Scrip is capped by what remains of the daily limit: with a limit of 1000, 900 already
        // donated and 300 earned, only 100 is granted; a negative remainder clamps to 0, and the
        // items are still consumed.
        int donatedToday = getDailyDonations(player);
        int maxScrip = GuildShopStats.getDailyScripLimit() - donatedToday;
        int scrip = Math.max(0, Math.min(maxScrip, totalScrip));
        if (scrip > 0) {
            ResourceHelper.earnResource(player, ResourceType.GUILD_SCRIP, scrip, false, "guild shop donation");
            // The running total is stored on the player under the same key that getDailyDonations
            // reads.
            player.setStringCounter("guild_scrip_daily_donations", donatedToday + scrip);
            WarStatsTracker.recordEvent(player, FactionEventTaskType.SCRIP_FROM_DONATIONS, ResourceType.GUILD_SCRIP.name(), scrip);
        }
        // XP is added only while the shop is below the top level, so donations at max level give
        // scrip alone.
        if (getShopLevel(shop) < GuildShopStats.getXpLevelCount()) {
            int before = shop.getVersion();
            // unused log reason
            String[] reason = {"guild shop donation"};
            shop.setVersion(before + xp);
        }
    }

    /**
     * Adds amount units of a reward to a category's stock, paid per unit either in diamonds by any
     * member or in guild influence by storefront managers; the reward must be listed among the
     * record's requirements.
     */
    public static void restockItem(Player player, Guild guild, TrackerStore shop, ShopCategory category, RewardDrop reward, int amount, ResourceType spendResource) throws ClientErrorException {
        if (amount <= 0) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (spendResource != ResourceType.DIAMONDS && !GuildPermissions.canManageStorefront(player.getGuildRole())) {
            throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
        }
        TrackerRecord list = shop.getRecord(category);
        if (list == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (!list.hasRequirement(reward)) {
            throw new ClientErrorException(ActionError.ITEM_NOT_IN_GUILD_SHOP);
        }
        // Overwrites the caller's quantity with the listed bundle size for the matching item and
        // resource type, so the client cannot choose it.
        for (RewardDrop req : list.getRequirements()) {
            if (req.itemType == reward.itemType && req.resourceType == reward.resourceType) {
                reward.quantity = req.quantity;
            }
        }
        // A new entry needs a free slot; created records whether the catch block must remove that
        // entry again.
        TrackerEntry entry = shop.findEntry(category, reward);
        boolean created = entry == null;
        if (entry == null) {
            TrackerRecord current = shop.getRecord(category);
            int emptySlots;
            if (current == null) {
                emptySlots = 0;
            } else {
                // Count slots that hold stock
                int used = 0;
                for (TrackerEntry existing : current.getEntries()) {
                    // Because && binds tighter than ||, an entry is skipped if it is blank (no
                    // item and the default resource) or if it holds no stock.
                    if (existing.getType() == LootItemKind.NONE && existing.getCategory() == ResourceType.DEFAULT || existing.getCount() <= 0) {
                        continue;
                    }
                    used++;
                }
                // Free slots are the capacity for the current slot level minus the occupied
                // entries; zero or fewer rejects the restock.
                emptySlots = getInventorySlotCount(shop, category) - used;
            }
            if (emptySlots <= 0) {
                throw new ClientErrorException(ActionError.GUILD_SHOP_NO_EMPTY_SLOTS);
            }
            entry = shop.findOrCreateEntry(category, reward);
            if (entry == null) {
                throw new ClientErrorException(ActionError.ERROR);
            }
        }
        int maxStock = getMaxStock(shop, category);
        try {
            // Compares amount with the remaining room: with a maximum of 50 and 45 already held,
            // at most 5 more fit.
            if (amount > maxStock - entry.getCount()) {
                throw new ClientErrorException(ActionError.GUILD_SHOP_MAX_STOCK_LIMIT);
            }
            int costPer = GuildShopStats.getStockCost(reward, spendResource);
            int totalCost = costPer * amount;
            String itemType = reward.itemType != LootItemKind.NONE ? reward.itemType.name() : reward.resourceType.name();
            // Only diamonds and guild influence are accepted; a newly created entry is removed
            // again if any check or payment fails.
            if (spendResource == ResourceType.DIAMONDS) {
                ResourceHelper.burnResource(player, ResourceType.DIAMONDS, totalCost, "guild shop restock", category.name(), itemType + ":" + Integer.toString(amount));
            } else if (spendResource == ResourceType.GUILD_INFLUENCE) {
                if (totalCost > guild.getInfluence()) {
                    throw new ClientErrorException(ActionError.NOT_ENOUGH_INFLUENCE);
                }
                int leftover = guild.getInfluence() - totalCost;
                // unused log reason
                String[] reason = {"guild shop restock", category.name(), itemType + ":" + Integer.toString(amount)};
                guild.setInfluence(leftover);
            } else {
                throw new ClientErrorException(ActionError.ERROR);
            }
        } catch (ClientErrorException e) {
            // Only an entry made by this call is removed; an entry that already existed keeps its
            // stock when a check or payment fails.
            if (created) {
                shop.removeEntry(category, reward);
            }
            throw e;
        }
        // Stock grows only after payment has succeeded.
        int newCount = entry.getCount() + amount;
        // unused log reason
        String[] reason = {"guild shop restock"};
        entry.setCount(newCount);
    }

    /**
     * Sells toBuy units of an entry for guild scrip; players still within the guild-leave cooldown
     * are refused.
     */
    public static void purchaseItem(Player player, TrackerStore shop, ShopCategory category, RewardDrop reward, int toBuy) throws ClientErrorException {
        if (toBuy <= 0) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        TrackerEntry entry = shop.findEntry(category, reward);
        if (entry == null) {
            throw new ClientErrorException(ActionError.GUILD_SHOP_ITEM_MISSING);
        }
        if (!GuildPermissions.isLeaveCooldownOver(player)) {
            throw new ClientErrorException(ActionError.GUILD_SHOP_RECENTLY_LEFT_GUILD);
        }
        if (entry.getCount() < toBuy) {
            throw new ClientErrorException(ActionError.GUILD_SHOP_NOT_ENOUGH_STOCK);
        }
        // The bundle size comes from the entry's level, and the scrip cost is looked up with that
        // size, so each unit bought grants quantity items or resources.
        reward.quantity = entry.getLevel();
        int costPer = GuildShopStats.getScripCost(reward);
        int totalCost = costPer * toBuy;
        String label = reward.itemType != LootItemKind.NONE ? reward.itemType.name() : reward.resourceType.name();
        ResourceHelper.burnResource(player, ResourceType.GUILD_SCRIP, totalCost, "guild shop purchase", category.name(), label + ":" + Integer.toString(toBuy));
        int newCount = entry.getCount() - toBuy;
        // unused log reason
        String[] reason = {"guild shop purchase"};
        entry.setCount(newCount);
        // A sold-out entry is removed from the category, freeing its slot; the local entry is
        // still read below for event tracking.
        if (entry.getCount() <= 0) {
            shop.removeEntry(category, reward);
        }
        if (reward.itemType != LootItemKind.NONE) {
            ResourceHelper.grantItem(player, reward.itemType, reward.quantity * toBuy, false, "guild shop", category.name());
        } else if (reward.resourceType != ResourceType.DEFAULT) {
            ResourceHelper.earnResource(player, reward.resourceType, reward.quantity * toBuy, true, "guild shop", category.name());
        }

        // Track item events
        if (entry.getType() != LootItemKind.NONE) {
            // Gear, shard and reel purchases are recorded by capped rarity, and hero stones by
            // unit group; other item categories record no event.
            final int value = reward.quantity * toBuy;
            switch (ItemStats.getCategory(entry.getType())) {
                case GEAR:
                case SHARD:
                case REEL:
                    WarStatsTracker.recordEvent(player, FactionEventTaskType.GUILD_SHOP_GEAR_PURCHASE, UnitStats.getCappedRarity(ItemStats.getRarity(entry.getType())).name(), value);
                    break;

                case STONE:
                    WarStatsTracker.recordEvent(player, FactionEventTaskType.GUILD_SHOP_HERO_PURCHASE, UnitStats.getUnitGroup(ItemStats.getUnitForItem(entry.getType())).name(), value);
                    break;
            }
        }
    }

    /**
     * Managers can drop a whole entry regardless of how much stock it holds; nothing is refunded.
     */
    public static void removeItem(Player player, TrackerStore shop, ShopCategory category, RewardDrop reward) throws ClientErrorException {
        if (!GuildPermissions.canManageStorefront(player.getGuildRole())) {
            throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
        }
        TrackerRecord list = shop.getRecord(category);
        if (list == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        TrackerEntry entry = shop.findEntry(category, reward);
        if (entry == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        shop.removeEntry(category, reward);
    }

    /**
     * Translates the stocking-size level counter into the per-entry stock cap for the category.
     */
    public static int getMaxStock(TrackerStore shop, ShopCategory category) {
        int stockingSize = shop.getCounter(category, GuildShopStat.STOCKING_SIZE);
        return GuildShopStats.getStockingSize(category, stockingSize);
    }

    /**
     * Translates the inventory-slot level counter into the number of entries the category can
     * hold.
     */
    public static int getInventorySlotCount(TrackerStore shop, ShopCategory category) {
        int inventorySlots = shop.getCounter(category, GuildShopStat.INVENTORY_SLOTS);
        return GuildShopStats.getInventorySlots(category, inventorySlots);
    }

    public static int getInventoryVarietyLevel(TrackerStore shop, ShopCategory category) {
        return shop.getCounter(category, GuildShopStat.INVENTORY_VARIETY);
    }

    public static int getInventorySlotLevel(TrackerStore shop, ShopCategory category) {
        return shop.getCounter(category, GuildShopStat.INVENTORY_SLOTS);
    }

    public static int getStockingSizeLevel(TrackerStore shop, ShopCategory category) {
        return shop.getCounter(category, GuildShopStat.STOCKING_SIZE);
    }

    /**
     * Returns the newest update time across every entry of every category, or 0 when the shop has
     * no entries.
     */
    public static long getLatestRestockTime(TrackerStore shop) {
        long result = 0L;
        for (ShopCategory cat : ShopCategory.getValues()) {
            TrackerRecord list = shop.getRecord(cat);
            if (list == null) {
                continue;
            }
            for (TrackerEntry entry : list.getEntries()) {
                result = Math.max(entry.getUpdatedAt(), result);
            }
        }
        return result;
    }

    /**
     * Scrip already earned from donations, under the key that donateItem writes.
     */
    public static int getDailyDonations(Player player) {
        return player.getStringCounter("guild_scrip_daily_donations");
    }

    /**
     * Hero stones are accepted only when the player owns that hero at five or more stars, and any
     * item must carry a nonzero XP or scrip value.
     */
    public static boolean canDonateItem(Player player, LootItemKind type) {
        if (ItemStats.getCategory(type) == ItemCategory.STONE) {
            Hero hero = player.getHero(ItemStats.getUnitForItem(type));
            if (hero == null || hero.getStars() < 5) {
                return false;
            }
        }
        int xp = ItemStats.getXpValue(type);
        int scrip = ItemStats.getScripValue(type);
        return xp != 0 || scrip != 0;
    }
}
