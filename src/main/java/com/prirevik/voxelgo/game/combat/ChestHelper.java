/*
 * Prices, opens and previews loot chests. The pricing methods map a RewardSource and chest count
 * to a currency, price, roll-counter flag and LootSource. openChests repeats openChest, which runs
 * its steps in order: event checks, key burn, payment by item, free chest or currency, drop rolls,
 * granting each drop with hero-to-stone and shard handling, and finally counter updates on the
 * player. The pendingItem reference and the giveItemLogger stopwatch are static state shared by
 * all callers. canOpenChests and the preview methods instead read the client's current user and
 * guild through SupportUtils.game.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.common.timing.Stopwatch;
import com.prirevik.common.timing.TimerRegistry;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.specialchests.SpecialChestStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PossibleChestDrops;
import com.prirevik.voxelgo.network.messages.RequestChestAcknowledgementMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ChestHelper {
    
    /**
     * Forty-eight hours is 172800000 ms and twenty-four hours is 86400000 ms.
     */
    public static final long TWO_DAYS_MILLIS = TimeUnit.HOURS.toMillis(48);
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    /**
     * Starts as an empty PossibleChestDrops, so a read before any setPendingItem still gets an
     * object; the AtomicReference lets one thread replace the value while another reads it.
     */
    private static final AtomicReference<PossibleChestDrops> pendingItem = new AtomicReference<>(new PossibleChestDrops());

    /**
     * Replaces the whole object; readers that fetched the earlier one keep that earlier instance.
     */
    public static void setPendingItem(PossibleChestDrops drops) {
        pendingItem.set(drops);
    }

    /** The latest possible chest drops from the server; the silver chest preview lists its bronzeDrops. */
    public static PossibleChestDrops getPendingItem() {
        return pendingItem.get();
    }
    
    /**
     * Returns the time until the next free silver or gold chest resource is generated, and -1 for
     * any other source.
     */
    public static long getFreeChestCooldown(Player player, RewardSource source) {
        switch (source) {
            case SILVER:
                return ResourceHelper.getTimeToNextGeneration(ResourceType.SILVER_CHEST, player);
            case GOLD:
                return ResourceHelper.getTimeToNextGeneration(ResourceType.GOLD_CHEST, player);
            default:
        }
        return -1;
    }
    
    /**
     * The silver value is the temp counter that openChest decrements each time a free silver chest
     * is spent; gold always reports 1 and other sources 0.
     */
    public static int getChestChance(Player player, RewardSource source) {
        switch (source) {
            case SILVER:
                return player.getTempCounter("chest_silver_chance");
            case GOLD:
                return 1;
            default:
        }
        return 0;
    }

    /**
     * Only silver and gold can have free chests, counted as chest resources above zero; every
     * other source returns false and so goes to the paid path in openChest unless an item is used.
     */
    public static boolean hasFreeChest(Player player, RewardSource source) {
        switch (source) {
            case SILVER:
                return player.getResource(ResourceType.SILVER_CHEST) > 0;
            case GOLD:
                return player.getResource(ResourceType.GOLD_CHEST) > 0;
            default:
        }
        return false;
    }
    
    /**
     * Silver is bought with gold, event chests with the first event reward's currency (diamonds
     * when there is no event reward), and all other sources with diamonds.
     */
    public static ResourceType getChestCostCurrency(RewardSource source, EventBonusManager eventBonus) {
        switch (source) {
            case SILVER:
                return ResourceType.GOLD;
            case EVENT:
                EventChestData<ResourceType, RewardDrop, EventChestStats> eventData = eventBonus.getFirstReward();
                if (eventData != null) {
                    return eventData.getCurrency();
                } else {
                    return ResourceType.DIAMONDS;
                }
            default:
        }
        return ResourceType.DIAMONDS;
    }

    /**
     * The base price goes through the event bonus; openChest compares this final value against the
     * price the client sent.
     */
    public static int getChestCost(RewardSource source, int chestCount, EventBonusManager eventBonus) {
        int price = getChestBasePrice(source, chestCount, eventBonus);
        return eventBonus.applyChestBonus(source, price);
    }
    
    /**
     * Silver costs 10000 for one, 90000 for ten and 900000 for any other count; gold costs 288 for
     * one and 2590 for any other count. A multi-chest event price is 90% of count times the
     * bonus-adjusted single price, e.g. a single price of 100 and a count of 10 gives round(100 *
     * 10 * 0.9) = 900. Other sources, and event chests without an event reward, return 999999999.
     */
    public static int getChestBasePrice(RewardSource source, int chestCount, EventBonusManager eventBonus) {
        switch (source) {
            case SILVER:
                if (chestCount == 1) {
                    return 10000;
                } else if (chestCount == 10) {
                    return 90000;
                } else {
                    return 900000;
                }
            case GOLD:
                if (chestCount == 1) {
                    return 288;
                } else {
                    return 2590;
                }
            case EVENT:
                if (chestCount == 1) {
                    EventChestData<ResourceType, RewardDrop, EventChestStats> eventData = eventBonus.getFirstReward();
                    if (eventData != null) {
                        return eventData.getCost();
                    } else {
                        return 999999999;
                    }
                } else {
                    return Math.round(getChestCost(source, 1, eventBonus) * chestCount * 0.9f);
                }
            default:
        }
        return 999999999;
    }
    
    /**
     * Only silver has a base chance, read from the daily category with a null player; every other
     * source returns -1.
     */
    public static int getBaseChestChance(RewardSource source) {
        switch (source) {
            case SILVER:
                return DailyLimits.getDailyCategory(null, "chest_silver_chance");
            default:
        }
        
        return -1;
    }
    
    /**
     * Opens several of the same type of chest and gives the rewards
     */
    public static RewardPool openChests(Player player, Guild guild, RewardSource source, int chestCount, int times, int chestCost,
            LootItemKind type, EventBonusManager eventBonus) throws ClientErrorException {        
        RewardPool dropPool = new RewardPool();

        // With times of 1 the single pool is returned and its items are copied into bonusItems.
        // Otherwise the pools from each open are merged: itemSet and items are appended,
        // bonusItems is merged through AdNetwork.mergeRewards, and guaranteed takes the last
        // open's value. A times of 0 returns an empty pool. Each openChest pays and grants on its
        // own, so an exception on a later iteration leaves earlier opens applied.
        if (times == 1) {
            RewardPool pool = openChest(player, guild, source, chestCount, chestCost, type, eventBonus);
            pool.bonusItems.addAll(pool.items);
            return pool;
        } else {
            for (int i = 0; i < times; ++i) {
                RewardPool pool = openChest(player, guild, source, chestCount, chestCost, type, eventBonus);
                dropPool.itemSet.addAll(pool.itemSet);
                dropPool.guaranteed = pool.guaranteed;
                dropPool.items.addAll(pool.items);
                AdNetwork.mergeRewards(dropPool.bonusItems, pool.items);
            }
            return dropPool;
        }
    }

    /**
     * Runs one open of chestCount chests. Validation, key burning and payment all happen before
     * any roll. Rewards are then granted one by one, and the player's counters are updated last.
     */
    private static RewardPool openChest(Player player, Guild guild, RewardSource source, int chestCount, int chestCost, LootItemKind type,
            EventBonusManager eventBonus) throws ClientErrorException {
        // Any kind other than null or DEFAULT means the open is paid for by consuming one of that
        // item.
        boolean usingItem = type != null && type != LootItemKind.DEFAULT;
        EventChestData<ResourceType, RewardDrop, EventChestStats> eventData = eventBonus.getFirstReward();
        if (source == RewardSource.EVENT) {
            // With no event reward the event chest cannot be opened; the error differs depending
            // on whether an item was being used.
            if (eventData == null) {
                if (usingItem) {
                    throw new ClientErrorException(ActionError.CANT_USE_NO_EVENT_CHEST);
                }
                throw new ClientErrorException(ActionError.CHEST_EVENT_ENDED);
            }

            SpecialEvent<EventType> event = eventBonus.findByType(EventType.EXTRA_CHEST);
            // The purchase limit is checked against a long counter keyed by the event id, which is
            // incremented per chest further down. For example, with a max of 10 and a counter of
            // 8, a 10-chest buy gives 18 > 10 and is rejected; a max of 0 disables the limit.
            if (eventData.getMaxBuys() > 0 && (player.getLongCounter(event.getId()) + chestCount) > eventData.getMaxBuys()) {
                throw new ClientErrorException(ActionError.EVENT_CHEST_LIMIT_REACHED);
            }
        }
        
        // Boss and epic chests burn dungeon keys in addition to the payment branch below, because
        // hasFreeChest is false for them.
        switch (source) {
            case BOSS_DRAGON_HEIR:
            case BOSS_POISON_MAGE:
            case BOSS_WRAITH:
                ResourceHelper.burnResource(player, ResourceType.DUNGEON_BOSS_KEY, SpecialChestStats.getBossChestKeyCost(), "open boss chest");
                break;
            case EPIC:
                ResourceHelper.burnResource(player, ResourceType.DUNGEON_EPIC_KEY, SpecialChestStats.getEpicChestKeyCost(), "open epic chest");
                break;
                        
            default:
        }
        
        RewardPool dropPool = new RewardPool();

        // Item use takes precedence over a free chest, and a free chest applies only to a single
        // chest; both mark the pool guaranteed. Everything else pays in currency.
        if (usingItem) {
            dropPool.guaranteed = true;
            if (player.getItemCount(type) > 0) {
                ResourceHelper.burnItem(player, type, 1, "use item");
            } else {
                throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
            }
        } else if (hasFreeChest(player, source) && chestCount == 1) {
            dropPool.guaranteed = true;
            switch (source) {
                case SILVER:
                    ResourceHelper.burnResource(player, ResourceType.SILVER_CHEST, 1, "open free chest");
                    // Spending a free silver chest also lowers the chance counter that
                    // getChestChance reports.
                    player.decrementTempCounter("chest_silver_chance");
                    break;
                case GOLD:
                    ResourceHelper.burnResource(player, ResourceType.GOLD_CHEST, 1, "open free chest");
                    break;
                default:
            }
        } else {
            ResourceType currency = getChestCostCurrency(source, eventBonus);
            int cost = getChestCost(source, chestCount, eventBonus);
            // The server-side price must not exceed the price the client sent. For example, a
            // client that saw 288 while the server now computes 300 gets ERROR and pays nothing.
            // When the server price is lower, the lower price is charged.
            if (cost > chestCost) {
                throw new ClientErrorException(ActionError.ERROR);
            }
            ResourceHelper.burnResource(player, currency, cost, "purchasing chest(s)", source.name(), Integer.toString(chestCount));
        }

        // rollsKey is the per-source roll counter passed to the roll logic and raised by
        // chestCount at the end; freeRollsKey is non-null only for a single gold chest.
        final AccountFlag rollsKey = getChestRollsKey(source, chestCount);
        final AccountFlag freeRollsKey = getFreeChestRollsKey(source, chestCount);
        switch (source) {
            case EVENT:
                EventChestData<ResourceType, RewardDrop, EventChestStats> eventChestData = eventBonus.getFirstReward();
                SpecialEvent<EventType> event = eventBonus.findByType(EventType.EXTRA_CHEST);
                if (eventChestData == null || event == null) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                long nextReset = EventSchedules.getResetTime(event, player.getShardId());
                long lastReset = player.getTimestamp(TimestampKey.LAST_EVENT_CHEST_RESET);
                // When the stored reset timestamp is older than the event's reset time, both event
                // roll counters are zeroed before rolling. Storing the new reset time makes this
                // happen once per reset.
                if (lastReset < nextReset) {
                    player.setAccountFlagValue(AccountFlag.EVENT_CHEST_ROLLS, 0);
                    player.setAccountFlagValue(AccountFlag.EVENT_10_CHEST_ROLLS, 0);
                    player.setTimestamp(TimestampKey.LAST_EVENT_CHEST_RESET, nextReset);
                }
                // Adds one per chest to the purchase-limit counter, e.g. a 10-chest open adds 10,
                // matching the check above.
                for (int _i = 0; _i < chestCount; _i++) {
                    player.incrementLongCounter(event.getId());
                }

                dropPool.items = eventChestData.getChestStats().rollEventChestRewards(player, guild, rollsKey, chestCount, usingItem);
                break;
            default:
                // Non-event sources roll through ChestStats; the flag passed is true only for paid
                // opens.
                dropPool.items = ChestStats.openChest(player, guild, source, chestCount, rollsKey, freeRollsKey, !dropPool.guaranteed, usingItem);
                break;
        }
        
        // Shard copies are collected here and appended only after the loop, so the loop does not
        // iterate over shards it creates.
        List<RewardDrop> extraItems = new ArrayList<>();
        String[] tags;
        // Event chests add an "event" tag and the event id, which is "0" when no EXTRA_CHEST event
        // is found.
        if (source == RewardSource.EVENT) {
            SpecialEvent<EventType> event = eventBonus.findByType(EventType.EXTRA_CHEST);
            String eventId = Long.toString(event == null ? 0 : event.getId());
            tags = new String[] {source + " chest", "event", eventId};
        } else {
            tags = new String[] {source + " chest"};
        }

        // Only paid opens whose currency is diamonds count as a buy-in; free, item and gold-priced
        // opens do not.
        boolean isBuyin = !dropPool.guaranteed && getChestCostCurrency(source, eventBonus) == ResourceType.DIAMONDS;
        for (RewardDrop item : dropPool.items) {
            // Times the granting of each drop, including any shard given for it.
            giveItemLogger.start();
            // Drops that are granted go into itemSet. A hero drop that cannot be granted is
            // rewritten in place into that hero's stones, with the quantity taken from the star
            // cap of the unit looked up from the new stone type, and its hero flag cleared.
            if (AdNetwork.giveReward(player, item, isBuyin, tags)) {
                dropPool.itemSet.add(item);
            } else {
                if (item.wasHeroDrop) {
                    // A hero that could not be given is converted into its stones
                    if (ItemStats.getCategory(item.itemType) == ItemCategory.HERO) {
                        item.itemType = ItemStats.getStoneForHero(item.itemType);
                        item.quantity = HeroProgression.getLootAmount(UnitStats.getStarCap(ItemStats.getUnitForItem(item.itemType)));
                        item.wasHeroDrop = false;
                    }

                }
            }

            // A drop still flagged as a hero, whether granted or not a HERO category item, also
            // yields a shard copy when that hero is available in content. The copy is granted
            // immediately and added to the returned items.
            if (item.wasHeroDrop) {
                final UnitType unit = ItemStats.getUnitForItem(item.itemType);
                if (ContentHelper.getContentStats().isHeroAvailable(unit)) {   // If the unit is unlocked give shard
                    RewardDrop shardItem = AdNetwork.copy(item);
                    shardItem.wasHeroDrop = false;
                    shardItem.itemType = UnitStats.getShardCost(unit);
                    extraItems.add(shardItem);
                    AdNetwork.giveReward(player, shardItem, isBuyin, tags);
                }
            }
            giveItemLogger.stop();
        }
        
        //merge extra shard items
        dropPool.items.addAll(extraItems);

        // The total chest counter and the source's roll counter both rise by chestCount; sources
        // without a roll key skip the second increment.
        player.setStringCounter("chest_any", player.getStringCounter("chest_any") + chestCount);
        if (rollsKey != null) {
            player.setAccountFlagValue(rollsKey, player.getAccountFlagValue(rollsKey) + chestCount);
        }

        // A free single gold chest opened without an item raises the free gold roll counter. If
        // the welcome-week flag is 1, it advances to 2 and the current server time is recorded.
        if (source == RewardSource.GOLD && chestCount == 1 && dropPool.guaranteed && !usingItem) {
            player.setAccountFlagValue(AccountFlag.FREE_GOLD_CHEST_ROLLS, player.getAccountFlagValue(AccountFlag.FREE_GOLD_CHEST_ROLLS) + 1);
            if (player.getAccountFlagValue(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED) == 1) {
                player.setAccountFlagValue(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED, 2);
                player.setTimestamp(TimestampKey.LAST_WELCOME_WEEK_REWARD, TimeUtil.serverNow());
            }
        }

        WarStatsTracker.recordEvent(player, FactionEventTaskType.OPEN_CHEST, source.name(), chestCount);
        
        return dropPool;
    }
    
    /**
     * Static fields initialise when the class loads, before any method runs, so openChest can use
     * this stopwatch even though it is declared below.
     */
    private static final Stopwatch giveItemLogger = TimerRegistry.createTimer("ChestHelper - Give Item");
    
    /**
     * Maps a source to the counter of chests rolled. Silver distinguishes 1, 10 and any other
     * count; gold, event and faction sources treat any count other than 1 as the 10 key; essence
     * and hero-role chests treat any count other than 10 as the single key. For example, gold with
     * 5 uses GOLD_10_CHEST_ROLLS, while red essence with 5 uses RED_ESSENCE_CHEST_ROLLS. Unlisted
     * sources get null.
     */
    private static AccountFlag getChestRollsKey(RewardSource source, int chestCount) {
        switch (source) {
            case SILVER:
                if (chestCount == 1) {
                    return AccountFlag.SILVER_CHEST_ROLLS;
                } else if (chestCount == 10) {
                    return AccountFlag.SILVER_10_CHEST_ROLLS;
                } else {
                    return AccountFlag.SILVER_100_CHEST_ROLLS;
                }
            case GOLD:
                if (chestCount == 1) {
                    return AccountFlag.GOLD_CHEST_ROLLS;
                } else {
                    return AccountFlag.GOLD_10_CHEST_ROLLS;
                }
            case EVENT:
                if (chestCount == 1) {
                    return AccountFlag.EVENT_CHEST_ROLLS;
                } else {
                    return AccountFlag.EVENT_10_CHEST_ROLLS;
                }
            case BOSS_DRAGON_HEIR:
                return AccountFlag.BOSS_DRAGON_HEIR_CHEST_ROLLS;
            case BOSS_POISON_MAGE:
                return AccountFlag.BOSS_POISON_MAGE_CHEST_ROLLS;
            case BOSS_WRAITH:
                return AccountFlag.BOSS_WRAITH_CHEST_ROLLS;
            case EPIC:
                return AccountFlag.EPIC_CHEST_ROLLS;
            case FINESSE:
                return chestCount == 1 ? AccountFlag.FACTION_FINESSE_CHEST_ROLLS : AccountFlag.FACTION_FINESSE_10_CHEST_ROLLS;
            case FOCUS:
                return chestCount == 1 ? AccountFlag.FACTION_FOCUS_CHEST_ROLLS : AccountFlag.FACTION_FOCUS_10_CHEST_ROLLS;
            case FURY:
                return chestCount == 1 ? AccountFlag.FACTION_FURY_CHEST_ROLLS : AccountFlag.FACTION_FURY_10_CHEST_ROLLS;
            case GUILD:
                return AccountFlag.GUILD_CHEST_ROLLS;
            case PINATA:
                return AccountFlag.PINATA_CHEST_ROLLS;
            case OVERSTUFFED:
                return AccountFlag.OVERSTUFFED_CHEST_ROLLS;
            case HEROIC:
                return AccountFlag.HEROIC_CHEST_ROLLS;
            case EPIC_GEAR:
            case TANK_EPIC_GEAR:
            case SUPPORT_EPIC_GEAR:
            case DAMAGE_EPIC_GEAR:
            case FINESSE_EPIC_GEAR:
            case FOCUS_EPIC_GEAR:
            case FURY_EPIC_GEAR:
                return AccountFlag.EPIC_GEAR_CHEST_ROLLS;
            case DRAGON_HEIR_DUNGEON:
                return AccountFlag.DRAGON_HEIR_DUNGEON_CHEST_ROLLS;
            case EPIC_DRAGON_HEIR_DUNGEON:
                return AccountFlag.EPIC_DRAGON_HEIR_DUNGEON_CHEST_ROLLS;
            case SCION_DUNGEON:
                return AccountFlag.SCION_DUNGEON_CHEST_ROLLS;
            case EPIC_SCION_DUNGEON:
                return AccountFlag.EPIC_SCION_DUNGEON_CHEST_ROLLS;
            case WRAITH_DUNGEON:
                return AccountFlag.WRAITH_DUNGEON_CHEST_ROLLS;
            case EPIC_WRAITH_DUNGEON:
                return AccountFlag.EPIC_WRAITH_DUNGEON_CHEST_ROLLS;
            case COSMETIC:
                return AccountFlag.COSMETIC_CHEST_ROLLS;
            case GUARANTEED_COSMETIC:
                return AccountFlag.GUARANTEED_COSMETIC_CHEST_ROLLS;
            case RED_ESSENCE:
                return chestCount == 10 ? AccountFlag.RED_ESSENCE_CHEST_ROLLS_10 : AccountFlag.RED_ESSENCE_CHEST_ROLLS;
            case GOLD_ESSENCE:
                return chestCount == 10 ? AccountFlag.GOLD_ESSENCE_CHEST_ROLLS_10 : AccountFlag.GOLD_ESSENCE_CHEST_ROLLS;
            case DAMAGE_GOLD_CHEST:
            case TANK_GOLD_CHEST:
            case SUPPORT_GOLD_CHEST:
                return chestCount == 10 ? AccountFlag.HERO_ROLE_GOLD_CHEST_ROLL_10 : AccountFlag.HERO_ROLE_GOLD_CHEST_ROLL;
            case STAMP_CHEST:
                return AccountFlag.STAMP_CHEST_ROLLS;
            case HOLLOW_COSMETIC_CHEST:
                return AccountFlag.HOLLOW_COSMETIC_CHEST;
            case GOLDEN_COSMETIC_CHEST:
                return AccountFlag.GOLDEN_COSMETIC_CHEST;
            case GUARANTEED_GOLDEN_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_GOLDEN_COSMETIC_CHEST;
            case SPECIAL_COSMETIC_CHEST:
                return AccountFlag.SPECIAL_COSMETIC_CHEST;
            case CHAT_STAMP_CHEST:
                return AccountFlag.CHAT_STAMP_CHEST;
            case GOLDEN_CHAT_STAMP_CHEST:
                return AccountFlag.GOLDEN_CHAT_STAMP_CHEST;
            case PORTRAIT_FRAME_CHEST:
                return AccountFlag.PORTRAIT_FRAME_CHEST;
            case COLOR_CHEST:
                return AccountFlag.COLOR_CHEST;

            case FINESSE_HEROIC_CHEST_ROLL:
                return AccountFlag.FINESSE_HEROIC_CHEST;
            case FOCUS_HEROIC_CHEST_ROLL:
                return AccountFlag.FOCUS_HEROIC_CHEST;
            case FURY_HEROIC_CHEST_ROLL:
                return AccountFlag.FURY_HEROIC_CHEST;
            case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST;
            case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST;
            case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST;
            case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST;
            case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST;
            case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
                return AccountFlag.GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST;
            case ASCENSION_CHEST:
                return AccountFlag.ASCENSION_CHEST;
        }
        return null;
    }
    
    /**
     * Only a single gold chest has a free-roll counter; every other source or count returns null.
     */
    private static AccountFlag getFreeChestRollsKey(RewardSource source, int chestCount) {
        switch (source) {
            case GOLD:
                if (chestCount == 1) {
                    return AccountFlag.FREE_GOLD_CHEST_ROLLS;
                }
                break;
            default:
        }
        return null;
        
    }

    /**
     * Picks the LootSource for a chest open; any source not listed keeps the generic
     * LootSource.CHEST. Silver, gold, event and faction chests choose by count == 1, while essence
     * and hero-role chests choose by count == 10.
     */
    public static LootSource getChestType(RewardSource source, int chestCount) {
        LootSource type = LootSource.CHEST;
        switch (source) {
            case SILVER:
                type = chestCount == 1 ? LootSource.CHEST_SILVER_1 : LootSource.CHEST_SILVER_10;
                break;
            case GOLD:
                type = chestCount == 1 ? LootSource.CHEST_GOLD_1 : LootSource.CHEST_GOLD_10;
                break;
            case EVENT:
                type = chestCount == 1 ? LootSource.CHEST_EVENT_1 : LootSource.CHEST_EVENT_10;
                break;
            case BOSS_DRAGON_HEIR:
                type = LootSource.BOSS_DRAGON_HEIR_CHEST;
                break;
            case BOSS_POISON_MAGE:
                type = LootSource.BOSS_POISON_MAGE_CHEST;
                break;
            case BOSS_WRAITH:
                type = LootSource.BOSS_WRAITH_CHEST;
                break;
            case EPIC:
                type = LootSource.EPIC_CHEST;
                break;
            case FINESSE:
                type = chestCount == 1 ? LootSource.CHEST_FINESSE_1 : LootSource.CHEST_FINESSE_10;
                break;
            case FOCUS:
                type = chestCount == 1 ? LootSource.CHEST_FOCUS_1 : LootSource.CHEST_FOCUS_10;
                break;
            case FURY:
                type = chestCount == 1 ? LootSource.CHEST_FURY_1 : LootSource.CHEST_FURY_10;
                break;
            case GUILD:
                type = LootSource.GUILD_CHEST;
                break;
            case PINATA:
                type = LootSource.PINATA_CHEST;
                break;
            case OVERSTUFFED:
                type = LootSource.OVERSTUFFED_CHEST;
                break;
            case HEROIC:
                type = LootSource.HEROIC_CHEST;
                break;
            case EPIC_GEAR:
            case TANK_EPIC_GEAR:
            case SUPPORT_EPIC_GEAR:
            case DAMAGE_EPIC_GEAR:
            case FINESSE_EPIC_GEAR:
            case FOCUS_EPIC_GEAR:
            case FURY_EPIC_GEAR:
                type = LootSource.EPIC_GEAR_CHEST;
                break;
            case DRAGON_HEIR_DUNGEON:
            case SCION_DUNGEON:
            case WRAITH_DUNGEON:
                type = LootSource.BOSS_DUNGEON_CHEST;
                break;
            case EPIC_DRAGON_HEIR_DUNGEON:
            case EPIC_SCION_DUNGEON:
            case EPIC_WRAITH_DUNGEON:
                type = LootSource.EPIC_BOSS_DUNGEON_CHEST;
                break;
            case COSMETIC:
            case HOLLOW_COSMETIC_CHEST:
            case GOLDEN_COSMETIC_CHEST:
            case SPECIAL_COSMETIC_CHEST:
            case PORTRAIT_FRAME_CHEST:
            case COLOR_CHEST:
                type = LootSource.COSMETIC_CHEST;
                break;
            case GUARANTEED_COSMETIC:
            case GUARANTEED_GOLDEN_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_COSMETIC_CHEST;
                break;
            case RED_ESSENCE:
                type = (chestCount == 10) ? LootSource.RED_ESSENCE_CHEST_10 : LootSource.RED_ESSENCE_CHEST_1;
                break;
            case GOLD_ESSENCE:
                type = (chestCount == 10) ? LootSource.GOLD_ESSENCE_CHEST_10 : LootSource.GOLD_ESSENCE_CHEST_1;
                break;
            case DAMAGE_GOLD_CHEST:
            case TANK_GOLD_CHEST:
            case SUPPORT_GOLD_CHEST:
                type = (chestCount == 10) ? LootSource.HERO_ROLE_GOLD_CHEST_10 : LootSource.HERO_ROLE_GOLD_CHEST_1;
                break;
            case FINESSE_HEROIC_CHEST_ROLL:
                type = LootSource.FINESSE_HEROIC_CHEST;
                break;
            case FOCUS_HEROIC_CHEST_ROLL:
                type = LootSource.FOCUS_HEROIC_CHEST;
                break;
            case FURY_HEROIC_CHEST_ROLL:
                type = LootSource.FURY_HEROIC_CHEST;
                break;
            case STAMP_CHEST:
            case CHAT_STAMP_CHEST:
            case GOLDEN_CHAT_STAMP_CHEST:
                type = LootSource.STAMP_CHEST;
                break;
            case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST;
                break;
            case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST;
                break;
            case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST;
                break;
            case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST;
                break;
            case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST;
                break;
            case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
                type = LootSource.GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST;
                break;
            case ASCENSION_CHEST:
                type = LootSource.ASCENSION_CHEST;
                break;
        }
        return type;
    }
    
    public static List<LootItemKind> getChestItems() {
        return ChestStats.getAllPlayableUnits();
    }

    /**
     * Mode four skips the check. Otherwise opening needs at least one chest acknowledgement.
     * Without one, the player is shown a not-ready message, a request carrying the user's named
     * seed for each LootSource is sent, and false is returned, so the caller has to try again
     * later.
     */
    public static boolean canOpenChests() {
        if (ModeHolder.isModeFour()) {
            return true;
        }
        if (SupportUtils.game.chestAcknowledgements > 0) {
            return true;
        } else {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.CHEST_NOT_READY);
            RequestChestAcknowledgementMessage requestChestAcknowledgementMessage = new RequestChestAcknowledgementMessage();
            for (LootSource source : LootSource.getCachedValues()) {
                final long random = SupportUtils.game.getUser().getNamedSeed(source);
                // Sources whose named seed is 0 are left out of the request.
                if (random != 0L)
                    requestChestAcknowledgementMessage.seeds.put(source, random);
            }
            SupportUtils.game.getNetwork().send(requestChestAcknowledgementMessage);
        }
        return false;
    }
    
    /**
     * Builds preview drops of quantity 1: up to four heroes as their hero cost items, then up to
     * four gear items, hence the capacity of 8.
     */
    public static List<RewardDrop> getChestPreviewRewards() {
        List<RewardDrop> previewRewards = new ArrayList<>(8);
        
        for(UnitType hero : getPreviewHeroes()) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = UnitStats.getHeroCost(hero);
            drop.quantity = 1;
            previewRewards.add(drop);
        }
        
        for (LootItemKind item : getPreviewItems()) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = item;
            drop.quantity = 1;
            previewRewards.add(drop);
        }
        
        return previewRewards;
    }
    
    private static List<UnitType> getPreviewHeroes() {
        List<UnitType> returnVal = new ArrayList<>();
        PlayerData playerData = SupportUtils.game.getUser();

        // The units are copied into a new list so it can be sorted and later cleared without
        // touching the player's own collection.
        List<UnitData> heroes = new ArrayList<>();
        for (UnitData unitData : playerData.getUnits()) {
            heroes.add(unitData);
        }
        Collections.sort(heroes, UnitSortOrders.byDefault);

        // First add heroes the player can upgrade
        Set<UnitType> chestPool = ChestStats.getPossibleHeroes(playerData, SupportUtils.game.getGuild(), RewardSource.GOLD);
        for (UnitData heroData : heroes) {
            // Five-star heroes are skipped, and at most five upgradable owned heroes are taken.
            if (heroData.getStars() == 5) {
                continue; // Skip heroes already at 5 stars
            }
            if (chestPool.contains(heroData.getUnitType())) {
                returnVal.add(heroData.getUnitType());
                if (returnVal.size() == 5) {
                    break;
                }
            }
        }
        
        // Add the heroes in the pool which the player doesn't own yet
        heroes.clear();
        // Unowned playable heroes in the pool are wrapped in level-0 UnitData only so they can be
        // sorted by power ratio; up to five of them are added, so the candidate list can reach ten
        // entries.
        for (UnitType unitType : UnitType.getValues()) {
            if (UnitStats.isPlayable(unitType) && chestPool.contains(unitType) && playerData.getUnitData(unitType) == null) {
                UnitData temp = new UnitData();
                temp.setLevel(0);
                temp.setUnitType(unitType);
                heroes.add(temp);
            }
        }
        
        Collections.sort(heroes, UnitSortOrders.byPowerRatio);
        for (int i = 0; i < 5 && i < heroes.size(); ++i) {
            returnVal.add(heroes.get(i).getUnitType());
        }
        
        // Fill out the rest of four with anything that's in the possible set
        while (returnVal.size() < 4 && chestPool.size() > 0 && !returnVal.containsAll(chestPool)) {
            UnitType random = RandomUtil.pickFromCollection(RandomUtil.getSharedRandom(), chestPool);
            if (!returnVal.contains(random)) {
                returnVal.add(random);
            }
        }
        
        List<UnitType> outList = new ArrayList<>(4);
        // Takes Math.min(size, 4) random indices, so seven candidates yield four heroes and two
        // candidates yield two.
        for (Integer index : RandomUtil.randomIndices(RandomUtil.getSharedRandom(), returnVal.size(), Math.min(returnVal.size(), 4))) {
            outList.add(returnVal.get(index));
        }
        
        return outList;
    }

    private static List<LootItemKind> getPreviewItems() {
        List<LootItemKind> returnVal = new ArrayList<>();
        PlayerData playerData = SupportUtils.game.getUser();
        ContentUpdate content = com.prirevik.voxelgo.game.data.content.ContentHelper.getContentStats().getCurrentRelease();
        // When the content state is disabled, only items passing UiIconPaths.isSpecialUnit are
        // kept throughout this method.
        boolean deferFiltering = SupportUtils.game.getContentState().isEnabled() == false;
        List<UnitData> heroes = new ArrayList<>();
        for (UnitData unitData : playerData.getUnits()) {
            heroes.add(unitData);
        }
        Collections.sort(heroes, UnitSortOrders.byDefault);

        // The candidate pool is the gold chest's possible gear for this user and guild.
        Set<LootItemKind> chestPool = ChestStats.getPossibleGear(playerData, SupportUtils.game.getGuild(), RewardSource.GOLD);

        Array<LootItemKind> missingItems = new Array<>();

        // For each owned hero in default order, the missing items that are in the pool and not yet
        // listed are added. The scratch array is cleared and reused per hero, and the labelled
        // break stops both loops at 16 items.
        EffectSelector: for (UnitData heroData : heroes) {
            missingItems.clear();
            for (LootItemKind missing : HeroProgression.collectMissingItems(playerData, content, heroData, missingItems)) {
                if (chestPool.contains(missing) && !returnVal.contains(missing) && (!deferFiltering || UiIconPaths.isSpecialUnit(missing))) {
                    returnVal.add(missing);
                }
                if (returnVal.size() == 16) {
                    break EffectSelector;
                }
            }
        }
        
        // Fill out the rest of four with anything that's in the possible set
        int usableCount = 0;
        for (LootItemKind item : chestPool) {
            if (!deferFiltering || UiIconPaths.isSpecialUnit(item)) {
                usableCount++;
            }
        }
        while (returnVal.size() < 4 && returnVal.size() < usableCount) {
            LootItemKind random = RandomUtil.pickFromCollection(RandomUtil.getSharedRandom(), chestPool);
            if (random != null) {
                if (!returnVal.contains(random) && (!deferFiltering || UiIconPaths.isSpecialUnit(random))) {
                    returnVal.add(random);
                }
            } else {
                // A null pick from the pool should not happen; assertions flag it when enabled,
                // and the loop ends either way.
                assert false;
                break;
            }
        }
        
        // As with heroes, random indices choose at most four of the collected items.
        List<LootItemKind> outList = new ArrayList<>(4);
        for (Integer index : RandomUtil.randomIndices(RandomUtil.getSharedRandom(), returnVal.size(), Math.min(returnVal.size(), 4))) {
            outList.add(returnVal.get(index));
        }
        
        return outList;
    }
}
