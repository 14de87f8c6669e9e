/*
 * Static helpers that change a player's resources and items: spending with balance checks,
 * granting with per-type caps, time-based regeneration up to a cap, diamond purchases of stamina,
 * skill points and gold, item grants, and small account actions. Most grants and spends also
 * report progress to EventRewards and WarStatsTracker, so amounts passed here reach event and war
 * tracking as well as the balance. Regeneration combines a per-resource timer, an interval from
 * getGenerationInterval and a cap from getResourceCap. The purchase methods spend diamonds before
 * granting anything, so a shortfall throws before the purchase is granted or counted.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.dungeon.rest.DungeonRestStats;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.korea.KoreaConfigStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.StaminaStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Declared abstract and holds only static members, so it is used through the class name and never
 * instantiated.
 */
public abstract class ResourceHelper {

    /**
     * Written to only on the error paths that reject negative amounts or a stamina spend through
     * the wrong overload.
     */
    private static final Log log = LogFactory.getLog(ResourceHelper.class);

    /**Burns an amount of a resource from the user. throws Client exception if they don't have enough*/

    @SneakyThrows
    public static void burnResource(Player user, ResourceType resourceType, long amount, String... logging) {
        // Stamina never passes through this overload; it is refused before any balance change, and
        // the Guild overload below is the one that spends stamina.
        if (resourceType == ResourceType.STAMINA) {
            log.error("Stamina use must use HeroHelper.chargeUserStamina!", new ClientErrorException(ActionError.ERROR));
            throw new ClientErrorException(ActionError.ERROR);
        } else if (amount < 0) {
            // A negative cost would raise the balance through the subtraction below, so it is
            // refused and -1 is passed as the exception's number.
            log.error("costs should be positive", new ClientErrorException(ActionError.ERROR));
            throw new ClientErrorException(ActionError.ERROR, -1);
        }

        long amt = user.getResource(resourceType);
        // The shortfall travels with the exception: a balance of 30 and a cost of 50 throws with
        // 20, and the balance stays untouched because this check comes before setResource.
        if (amount > amt) {
            throw new ClientErrorException(ActionError.missingResourceError(user, resourceType), (int)(amount - amt));
        }
        
        user.setResource(resourceType, amt - amount);

        // WarStatsTracker takes an int, so amounts above Integer.MAX_VALUE are reported as
        // Integer.MAX_VALUE there, while event progress on the next line gets the full long.
        int intAmount = (amount > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int)amount;

        EventRewards.addFilteredEventProgress(user, EventObjectiveType.RESOURCE_BURN, resourceType.name(), amount);
        WarStatsTracker.recordEvent(user, FactionEventTaskType.RESOURCE_BURN, resourceType.name(), intAmount);

        // After spending VIP tickets the level is recomputed: the first index whose threshold
        // exceeds the remaining tickets becomes the level. With thresholds 0, 100, 300 and 150
        // tickets left, index 2 is the first above 150, so the level is 2, the same level
        // addVipTickets gives for 150. The case then falls into default's break.
        switch (resourceType) {
            case VIP_TICKETS:
                long tickets = user.getResource(ResourceType.VIP_TICKETS);
                for (int i = 0; i < VIPStats.getMaxLevel(); i++) {
                    if (VIPStats.getTickets(i) > tickets) {
                        // Set the VIP level to 1 before the next VIP level
                        user.setVipLevel(i);
                        break;
                    }
                }
            default:
                break;
            
                
        }
    }

    /**
     * Spends stamina with the same negative and shortfall checks as the overload above, then turns
     * the spent amount into guild influence through SupportUtils and records RESOURCE_BURN event
     * progress; no war-stats event is recorded on this path.
     */
    @SneakyThrows
    public static void burnResource(Player user, Guild userGuild, long amount, String... logging) {
        if (amount < 0) {
            log.error("costs should be positive", new ClientErrorException(ActionError.ERROR));
            throw new ClientErrorException(ActionError.ERROR, -1);
        }

        long amt = user.getResource(ResourceType.STAMINA);
        if (amount > amt) {
            throw new ClientErrorException(ActionError.missingResourceError(user, ResourceType.STAMINA), (int)(amount - amt));
        }
        
        user.setResource(ResourceType.STAMINA, amt - amount);

        int intAmount = (amount > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int)amount;
        // The influence grant is sized from the clamped int amount, so a spend above
        // Integer.MAX_VALUE is counted as Integer.MAX_VALUE.
        SupportUtils.grantInfluence(user, userGuild, SupportUtils.getInfluenceGrantable(userGuild, intAmount), false, logging);

        EventRewards.addFilteredEventProgress(user, EventObjectiveType.RESOURCE_BURN, ResourceType.STAMINA.name(), intAmount);
    }
    
    /**Gives an amount of a currency to the user*/
    public static void earnResource(Player user, ResourceType resourceType, long amount, boolean overflows, String... logging) {
        // Passes forced as false; the chain ends in addResource with telemetry on.
        earnResourceForced(user, resourceType, amount, overflows, false, logging);
    }

    /**Gives an amount of a currency to the user.*/
    public static void earnResourceForced(Player user, ResourceType resourceType, long amount, boolean overflows, boolean forced, String... logging) {
        // Always reaches addResource with telemetry set to true, so every earn through this path
        // records event and war progress.
        addResource(user, resourceType, amount, overflows, true, logging);
    }

    @SneakyThrows
    public static void addResource(Player user, ResourceType resourceType, long amount, boolean overflows, boolean telemetry, String... logging) {
        // Negative grants are refused before the switch, so no branch below ever sees a negative
        // amount.
        if (amount < 0) {
            log.error("amounts should be positive", new ClientErrorException(ActionError.ERROR));
            throw new ClientErrorException(ActionError.ERROR, -1);
        } else {
            // Capped types go to helpers that return the amount actually added, and that return
            // value replaces amount for the telemetry further down.
            switch (resourceType) {
                case VIP_TICKETS:
                    // Receives the ticket increase after the cap, which can be 0 once the player
                    // is at the top VIP level.
                    amount = addVipTickets(user, amount, logging);
                    break;
                case TEAM_XP:
                    amount = addTeamXp(user, amount, logging);
                    break;
                case RAID_BLOCKBUSTER_CRUSADE_TICKET:
                case RAID_HARD_CRUSADE_TICKET:
                case RAID_NORMAL_CRUSADE_TICKET:
                    // The return can be 0 when the ticket count is already at its cap.
                    amount = addRaidTicket(user, resourceType, amount, logging);
                    break;
                case DUNGEON_XP_ENDLESS:
                    // The amount is narrowed to int for DungeonHelper, which decides how XP past a
                    // level rolls over.
                    amount = DungeonHelper.grantWithRollover(user, resourceType, (int) amount, logging);
                    break;
                case CHARGES:
                    // With overflows true the result is clamped to the forge charge limit: limit
                    // 5, holding 4, adding 3 gives 5; with overflows false the same grant gives 7.
                    // Telemetry still reports 3 in both cases, since amount is not reassigned
                    // here.
                    if (overflows) {
                        user.setResource(resourceType, Math.min(user.getResource(resourceType) + amount, DungeonStats.getForgeChargeLimit()));
                    } else {
                        user.setResource(resourceType, user.getResource(resourceType) + amount);
                    }
                    break;
                case WAR_STAMINA:
                    // War stamina is the player's war member's (getResourceCap reads it there); outside a war there is none.
                    if (SupportUtils.game.getCurrentMatch() != null) {
                        WarStaminaUtil.grantStamina(SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(user.getId()), (int) amount, false, String.join(" ", logging));
                    }
                    break;
                default:
                    // Every other type is added without any cap, including stamina.
                    user.setResource(resourceType, user.getResource(resourceType) + amount);
                    break;
            }
        }
        // Telemetry reports the amount after the switch: the capped result for VIP tickets, team
        // XP, raid tickets and endless dungeon XP, and the requested amount for every other type.
        if (telemetry) {
            //Clamp to int
            int intAmount = (amount > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int)amount;

            final EventObjectiveType objective;
            objective = EventObjectiveType.RESOURCE_EARN;

            EventRewards.addFilteredEventProgress(user, objective, resourceType.name(), intAmount);

            WarStatsTracker.recordEvent(user, FactionEventTaskType.RESOURCE_EARN, resourceType.name(), intAmount);
        }
    }

    /**
     * Adds only up to the cap and returns what was added: cap 10, holding 7, adding 5 stores 10
     * and returns 3; holding 10 or more adds nothing and returns 0.
     */
    private static long addRaidTicket(Player user, ResourceType resourceType, long amount, String... logging) {
        int maxAmt = ExpeditionStats.getTicketCap(resourceType);
        long amt = user.getResource(resourceType);

        if (amt >= maxAmt) {
            return 0l;
        } else {
            amount = Math.min(amount, maxAmt - amt);
            user.setResource(resourceType, user.getResource(resourceType) + amount);
            return amount;
        }
    }

    /**
     * Returns true only when this call created a hero the player did not own; every other path,
     * including the rolled-drop override, returns false.
     */
    @SneakyThrows
    public static boolean grantItem(Player player, LootItemKind item, int count, boolean ignoreLimits, String... logging) {
        LootItemKind toGive = item;

        // A negative count is refused before any lookup or change.
        if (count < 0) {
            log.error("amounts should be positive", new ClientErrorException(ActionError.ERROR));
            throw new ClientErrorException(ActionError.ERROR, -1);
        }

        // The category is taken from the item as passed, before either override below swaps it,
        // and every category test below uses this value.
        ItemCategory category = ItemStats.getCategory(item);

        // This override is swapped for the item UnitStats.getHeroCost returns for DailySignin's
        // current window kind, and that item is granted through the normal path below.
        if (item == LootItemKind.override_GOLD_CHEST) {
            toGive = UnitStats.getHeroCost(DailySignin.getWindowKind());
        }
        else if (item == LootItemKind.override_EPIC_GEAR_TOKENS_BY_FACTION) {
            // Rolls the gear drop table once, converts the drops through AdNetwork.convert, and
            // grants each non-DEFAULT drop's item recursively with the original count, not a
            // per-drop amount. It then returns without running any of the bookkeeping below for
            // the override item itself.
            for (RewardDrop drop : AdNetwork.convert(player, GeneralGearDropTableStats.getInstance().getTable().roll("EPIC_GEAR_SHARD", new PriorityHolder(), new Random()), false)) {
                if (drop.itemType != LootItemKind.DEFAULT) {
                    grantItem(player, drop.itemType, count, ignoreLimits, logging);
                }
            }
            return false;
        }

        boolean shouldTriggerCosmeticQueue = false;
        if (category == ItemCategory.HERO) {
            UnitType hero = ItemStats.getHeroOrStoneUnit(toGive);
            // A hero the player does not yet own is created at WHITE rarity with its starting
            // stars and added to the lineups.
            if (player.getHero(hero) == null) {
                Hero heroData = player.createHero(hero, RarityTier.WHITE, UnitStats.getStartingStars(hero), 1, logging);
                FormationUtil.addHeroToLineups(player, heroData);
                // Extra copies of a new hero become stones: a count of 3 with a loot amount of 10
                // for the starting stars grants (3 - 1) * 10 = 20 stones through a recursive call,
                // which runs the STONE bookkeeping itself.
                if (count > 1) {
                    // Extra shard cards from getting duplicate of new hero
                    int numExtraShards = (count-1)*HeroProgression.getLootAmount(UnitStats.getStartingStars(hero));
                    grantItem(player, ItemStats.getStoneForHero(toGive), numExtraShards, ignoreLimits, logging);
                }
                // The early return skips all bookkeeping below for the hero item, so cosmetic
                // rewards are queued here instead.
                QuestManager.grantCosmeticRewards(player, null);
                return true;
            } else {
                // Each copy of an owned hero becomes stones; a count of 2 with a loot amount of 10
                // adds 20 stones, and count keeps that stone total for the progress calls below.
                count = count * HeroProgression.getLootAmount(UnitStats.getStartingStars(hero));
                player.addItem(ItemStats.getStoneForHero(toGive), count);
            }
        } else if (category == ItemCategory.HERO_ESSENCE) {
            PowerType powerType = HeroEssenceHelper.getEssenceAspect(toGive);
            HeroRole heroRole = HeroEssenceHelper.getEssenceRole(toGive);
            RarityTier rarityTier = HeroEssenceHelper.getEssenceRarity(toGive);
            // One essence object is created per unit of count, each with the DEFAULT unit type and
            // the aspect, role and rarity read from the item.
            for (int i=0; i<count; i++) {
                player.createEssence(UnitType.DEFAULT, rarityTier, powerType, heroRole, logging);
            }
            count = 0; // these aren't a real item
        } else {
            // All other categories are added to the inventory at the given count.
            player.addItem(toGive, count);
        }

        // auto-set cosmetic if player is first to get it
        if ((category == ItemCategory.PORTRAIT_BORDER || category == ItemCategory.PORTRAIT_COLOR) && count > 0 && player.getItemTimestamp(toGive) <= 0) {
            // A timestamp of zero or less marks a cosmetic never received, so only the first grant
            // stamps it.
            player.setItemTimestamp(toGive, TimeUtil.serverNow());
            shouldTriggerCosmeticQueue = true;
        }

        // auto-set cosmetic if player is first to get it
        if (category == ItemCategory.STAMP && !(ChatStampStats.getStampCode(toGive).isEmpty()) && count > 0 && player.getItemTimestamp(toGive) <= 0) {
            // Stamps also need a non-empty stamp code, and their first-received time is stored as
            // serverNow divided by 100, a different scale from the portrait timestamp above.
            player.setItemTimestamp(toGive, TimeUtil.serverNow() / 100l);
            shouldTriggerCosmeticQueue = true;
        }

        if (category == ItemCategory.STONE) {
            // Hero-shard collection is recorded only when some stones were actually granted.
            if (count > 0) {
                WarStatsTracker.recordUnitEvent(player, FactionEventTaskType.COLLECTION_FACTION_HERO_SHARDS, ItemStats.getHeroOrStoneUnit(toGive), count);
            }
        }
        if (category == ItemCategory.EPIC_GEAR_SHARD) {
            // Epic gear shards are recorded against the unit group of the unit the item belongs
            // to; unlike the stone case there is no count check here.
            WarStatsTracker.recordFactionEvent(player, FactionEventTaskType.EPIC_SHARDS_OF_FACTION, UnitStats.getUnitGroup(ItemStats.getUnitForItem(toGive)), count);
        }

        // Shard categories count as shard progress with their capped rarity; every other category,
        // including heroes converted to stones and essences with count 0, counts as full-item
        // progress.
        if (category == ItemCategory.SHARD || category == ItemCategory.EPIC_GEAR_SHARD) {
            EventRewards.addItemEventProgress(player, EventObjectiveType.ITEM_EARN_SHARD, toGive, count);
            WarStatsTracker.recordEvent(player, FactionEventTaskType.EARN_ITEM_SHARDS, UnitStats.getCappedRarity(ItemStats.getRarity(toGive)).name(), count);
        } else {
            EventRewards.addItemEventProgress(player, EventObjectiveType.ITEM_EARN_FULL_ITEM, toGive, count);
        }

        // These categories queue cosmetic rewards whatever the count, so a duplicate hero also
        // reaches the queue.
        if (category == ItemCategory.HERO_SKIN || category == ItemCategory.PORTRAIT_BORDER
                || category == ItemCategory.PORTRAIT_COLOR || category == ItemCategory.STAMP || category == ItemCategory.HERO) {
            shouldTriggerCosmeticQueue = true;
        }

        // A single call covers every reason collected above for queueing cosmetic rewards.
        if (shouldTriggerCosmeticQueue) {
            QuestManager.grantCosmeticRewards(player, null);
        }

        return false;
    }

    /**Generates an amount of a resource for the user. Returns the new amount.*/
    public static long regenerateResource(ResourceType resourceType, Player user, long amount) {
        // Captured once so every restore time in the loop is compared with the same instant.
        final long now = TimeUtil.serverNow();

        if (resourceType == ResourceType.DUNGEON_REST) {
            // While the endless dungeon is locked, rest does not regenerate and the stored amount
            // comes back unchanged.
            if (!UnlockableStats.isUnlocked(UnlockFeature.DUNGEON_ENDLESS, user)) {
                return amount;
            }
            // A zero timer is started at now, so the first call after unlocking restores nothing,
            // and restores are counted from here.
            if (user.getResourceTimer(ResourceType.DUNGEON_REST) == 0) {
                user.setResourceTimer(ResourceType.DUNGEON_REST, TimeUtil.serverNow());
            }
        }

        long lastUpdateTime = user.getResourceTimer(resourceType);
        long generationInterval = getCurrentGenerationInterval(resourceType, user);

        // Dungeon rest is handled a bit differently as recovery speed increases with more rests
        if (resourceType == ResourceType.DUNGEON_REST) {
            // The rest interval depends on how many rests are held, so it is looked up from the
            // current count.
            generationInterval = DungeonRestStats.getInterval(amount);
        } else if (resourceType == ResourceType.STAMINA) {
            // The stamina interval is evaluated at the last update time, so a boost counts only
            // for restores that begin inside its window.
            generationInterval = getGenerationInterval(resourceType, user, lastUpdateTime);
        }
        long currentValue = amount;
        long max = getResourceCap(resourceType, user);
        // Each pass restores one unit whose due time is strictly before now. Stamina 5 of cap 10,
        // a 6-minute interval and a last update 20 minutes ago gives due times at 6, 12 and 18
        // minutes, so the value becomes 8 and 2 minutes of progress carry over.
        while (currentValue < max) {
            long nextRestoreDate = lastUpdateTime + generationInterval;
            if (nextRestoreDate < now) {
                currentValue++;
                if (resourceType == ResourceType.DUNGEON_REST) {
                    // Recomputed after every unit, since both the rest interval and the stamina
                    // boost can change between steps.
                    generationInterval = DungeonRestStats.getInterval(currentValue);
                } else if (resourceType == ResourceType.STAMINA) {
                    generationInterval = getGenerationInterval(resourceType, user, nextRestoreDate);
                }
                // The timer advances by whole intervals instead of jumping to now, which is what
                // keeps partial progress toward the next unit.
                lastUpdateTime = nextRestoreDate;
            }
            else {
                break;
            }
        }
        // Nothing is written when no unit was restored, including when the amount already meets
        // the cap; updateGenerationTimer is what restarts the timer in that case.
        if (currentValue != amount) {
            user.setResourceTimer(resourceType, lastUpdateTime);
            user.setResource(resourceType, currentValue);
        }
        return currentValue;
    }

    /**
     * Brings every generated resource of the user up to now, writing the restored units and the
     * timers back, so the amounts read next (e.g. for a chat sender's info) are current.
     */
    public static void update(Player user) {
        for (ResourceType resourceType : ResourceType.values()) {
            // Only the six types isGenerated accepts are brought up to date; every other type is
            // left as stored.
            if (isGenerated(resourceType)) {
                regenerateResource(resourceType, user, user.getResource(resourceType));
            }
        }
    }

    /**Returns the time remaining in millis until the next generation, or -1 if the resource is full*/
    public static long getTimeToNextGeneration(ResourceType resourceType, Player user) {
        long amt = user.getResource(resourceType);
        // Full resources report -1; otherwise the result can be negative when a restore is already
        // due but regenerateResource has not run yet.
        if (amt >= getResourceCap(resourceType, user)) {
            return -1;
        } else {
            return (user.getResourceTimer(resourceType) + getCurrentGenerationInterval(resourceType, user) - TimeUtil.serverNow());
        }
    }

    /**
     * Gives the absolute server time of the next restore rather than the remaining millis, with
     * the same -1 for a full resource.
     */
    public static long getNextGenerationTime(ResourceType resourceType, Player user) {
        long amt = user.getResource(resourceType);
        if (amt >= getResourceCap(resourceType, user)) {
            return -1;
        } else {
            return user.getResourceTimer(resourceType) + getCurrentGenerationInterval(resourceType, user);
        }
    }

    /**
     * Restarts the countdown when the amount drops from the cap to below it, or when it sits at or
     * above the cap. With cap 10, going 10 to 9 or 9 to 10 restarts the timer, while 8 to 7 keeps
     * the running one.
     */
    public static void updateGenerationTimer(ResourceType resourceType, Player user, long oldAmt, long newAmt) {
        long max = getResourceCap(resourceType, user);
        if ((oldAmt >= max && newAmt < max)
                || (newAmt >= max)) {
            user.setResourceTimer(resourceType, TimeUtil.serverNow());
        }
    }

    /**
     * lastUpdateTime matters only for stamina, where it decides which boost window is still open.
     */
    private static long getGenerationInterval(ResourceType resourceType, Player user, long lastUpdateTime) {
        switch (resourceType) {
            case STAMINA:
                if (DebugFlags.isEnabled()) {
                    return KoreaConfigStats.getRefreshIntervalMillis();
                }
                long interval = UserValueStats.getLong(UserValueKey.STAMINA_GENERATION_INTERVAL);
                // Boosts are checked fastest first and the first open window wins, with integer
                // division: a base of 360000 ms and an open 2x window gives 180000 ms.
                if (user.getTimestamp(TimestampKey.STAMINA_REGEN_4X_END) > lastUpdateTime) {
                    interval = interval/4;
                } else if (user.getTimestamp(TimestampKey.STAMINA_REGEN_3X_END) > lastUpdateTime) {
                    interval = interval/3;
                } else if (user.getTimestamp(TimestampKey.STAMINA_REGEN_2X_END) > lastUpdateTime) {
                    interval = interval/2;
                }
                return interval;
            case SILVER_CHEST:
                // The silver chest interval is a VIP bonus value for the player's current level.
                return VIPStats.getValue(user.getVipLevel(), BonusType.SILVER_CHEST_GENERATION);
            case GOLD_CHEST:
                // An account flag of exactly 1 shortens the gold chest wait to one day; any other
                // value keeps two days.
                if (user.getAccountFlagValue(AccountFlag.FREE_GOLD_CHEST_ROLLS) == 1) {
                    return ChestHelper.ONE_DAY_MILLIS;
                } else {
                    return ChestHelper.TWO_DAYS_MILLIS;
                }
            // Rest falls through to the fallback value below; regenerateResource replaces it with
            // DungeonRestStats intervals.
            case DUNGEON_REST:
                // Handled differently
                break;
            case SKILL_POINTS:
                // The base skill point interval is scaled by the cosmetic-set multiplier and
                // truncated to a long.
                return (long)(UserValueStats.getLong(UserValueKey.SKILL_POINT_GENERATION_INTERVAL) * CosmeticSets.getSkillPointGenerationMultiplier(user));
            case ROYAL_T_ATTACK_POINTS:
                return RoyalTournamentStats.getAttackPointInterval();
            default:
                break;
        }
        // By default, you never regenerate these quantities
        return Integer.MAX_VALUE;
    }

    /**
     * Evaluates stamina boosts at the present moment, so the result reflects the boosts that are
     * open now.
     */
    public static long getCurrentGenerationInterval(ResourceType resourceType, Player user) {
        return getGenerationInterval(resourceType, user, TimeUtil.serverNow());
    }

    /**
     * These six types match the cases in getGenerationInterval that return a real interval, plus
     * dungeon rest, which regenerateResource times separately.
     */
    public static boolean isGenerated(ResourceType resourceType) {
        switch (resourceType) {
            case STAMINA:
            case SILVER_CHEST:
            case GOLD_CHEST:
            case SKILL_POINTS:
            case ROYAL_T_ATTACK_POINTS:
            case DUNGEON_REST:
                return true;
            default:
                return false;
        }
    }

    public static long getResourceCap(ResourceType resourceType, Player user) {
        switch (resourceType) {
            case STAMINA:
                return TeamLevelStats.getMaxStamina(user.getTeamLevelRaw());
            case SKILL_POINTS:
                // The skill point cap is the VIP value plus the cosmetic-set bonus; buySkillPoints
                // adds up the same two values for its own check.
                int skillPointCap = VIPStats.getValue(user.getVipLevel(), BonusType.SKILL_POINTS);

                // skill points cap increases with each cosmetic set
                skillPointCap += CosmeticSets.getSkillPointCapBonus(user);
                return skillPointCap;
            case SILVER_CHEST:
                // The silver chest cap is 1 only while the temp counter is positive; at 0 the
                // regeneration loop never runs for it.
                if (user.getTempCounter("chest_silver_chance") > 0) {
                    return 1;
                }
                return 0;
            case GOLD_CHEST:
                return 1;
            case TEAM_XP:
                // The team XP cap is the XP needed for the next level, so it changes whenever the
                // level changes.
                return TeamLevelStats.getExpToNextLevel(user.getTeamLevelRaw());
            case DUNGEON_XP_ENDLESS:
                return DungeonStats.getXpToNextLevel(DungeonHelper.getEndlessDepth(user));
            case RAID_BLOCKBUSTER_CRUSADE_TICKET:
            case RAID_HARD_CRUSADE_TICKET:
            case RAID_NORMAL_CRUSADE_TICKET:
                return ExpeditionStats.getTicketCap(resourceType);
            case CHARGES:
                return DungeonStats.getForgeChargeLimit();
            case ROYAL_T_ATTACK_POINTS:
                return VIPStats.getValue(user.getVipLevel(), BonusType.ROYAL_TOURNAMENT_ATTACK_POINTS);
            case DUNGEON_REST:
                return DungeonRestStats.getIntervalCount();
            case WAR_STAMINA:
                // Outside a war match the cap is 20.
                if (SupportUtils.game.getCurrentMatch() != null) {
                    return WarStaminaUtil.maxStamina(SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()));
                } else {
                    return 20;
                }
            default:
                // Types without a cap report Long.MAX_VALUE, so full-checks never succeed for
                // them.
                return Long.MAX_VALUE;
        }
    }

    private static long addTeamXp(Player user, long amount, String... logging) throws ClientErrorException {
        int oldLevel = user.getTeamLevelRaw();
        int newLevel = user.getTeamLevelRaw();
        int finalLevel = newLevel;

        // At max team level the XP is dropped and 0 is returned, so telemetry records no gain.
        if (finalLevel >= TeamLevelStats.getMaxLevel()) {
            // Already at max level, can't gain any more xp.
            return 0l;
        } else if (oldLevel >= TeamLevelStats.getMaxLevel()) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        int maxXp = TeamLevelStats.getExpToNextLevel(finalLevel);
        long xpBefore = user.getResource(ResourceType.TEAM_XP);
        long currentXp = xpBefore + amount;
        // Levels are taken one at a time: at level 3 with 40 XP, needing 100 for level 3 and 150
        // for level 4, gaining 250 gives 290, then 190 at level 4, then 40 at level 5. Reaching
        // the max level stops the loop with XP set to 0.
        while (currentXp >= maxXp) {
            currentXp -= maxXp;
            finalLevel += 1;
            if (finalLevel == TeamLevelStats.getMaxLevel()) {
                currentXp = 0;
                break;
            } else {
                maxXp = TeamLevelStats.getExpToNextLevel(finalLevel);
            }
        }
        user.setResource(ResourceType.TEAM_XP, user.getResource(ResourceType.TEAM_XP) + amount);
        // The stored XP ends as the remainder inside the final level, 40 in the example above.
        user.setResource(ResourceType.TEAM_XP, currentXp);
        int level = newLevel;
        // Each level gained grants that level's stamina with its own earnResource call, so stamina
        // telemetry is recorded once per level.
        while (level < finalLevel) {
            level++;
            earnResource(user, ResourceType.STAMINA, TeamLevelStats.getStaminaGainOnLevel(level), false, "level up");
        }
        // Dungeon rest is set from the final level even when no level was gained.
        user.setDungeonRest(finalLevel);
        // The hook receives the first and last levels, so thresholds crossed inside one large gain
        // still fire once.
        if (newLevel != finalLevel) {
            onTeamLevelChanged(user, newLevel, finalLevel);
        }
        // This is the XP gained by this call, including any that a level-up consumed.
        return amount;
    }

    public static void onTeamLevelChanged(Player user, int oldLevel, int newLevel) throws ClientErrorException {
        EventSchedules.checkEvents(user, oldLevel, newLevel);
        // Fires only when level 5 is crossed, not on later level changes above it.
        if (ModeHolder.isNotModeFour() && oldLevel < 5 && newLevel >= 5) {
            // Trigger expansion download on reaching team level 5
            AssetUpdater.setDownloadRequest("Boot-TeamLevel5");
        }

        final int dungeonUnlockLevel = UnlockableStats.getRequirement(UnlockFeature.DUNGEON_ENDLESS);
        // Crossing the unlock level resets the endless dungeon and grants one torch, so an endless
        // run can start right away.
        if ((oldLevel < dungeonUnlockLevel) && (newLevel >= dungeonUnlockLevel)) {
            DungeonHelper.resetDungeon(user, BattleMode.DUNGEON_ENDLESS, null, false);
            earnResource(user, ResourceType.TORCHES, 1, false, "dungeon unlock");
        }

        // Cosmetic rewards are queued on every level change, whichever thresholds were crossed.
        QuestManager.grantCosmeticRewards(user, null);
    }

    private static long addVipTickets(Player user, long amount, String... logging) {
        int level = user.getVipLevel();
        int maxLevel = VIPStats.getMaxLevel();
        // A player already at the top VIP level gets no tickets and 0 is returned.
        if (level >= maxLevel) {
            return 0L;
        }
        long prev = user.getResource(ResourceType.VIP_TICKETS);
        // Tickets are capped at the top threshold, then the highest reached level is set. With
        // thresholds 0, 100, 300, 600 and a max level of 4, holding 250 and adding 500 caps at
        // 600, the loop sets level 4, and 350 is returned.
        amount = Math.min(amount + prev, VIPStats.getTickets(maxLevel - 1));
        for (int i = maxLevel; i > 0; i--) {
            if (amount >= VIPStats.getTickets(i - 1)) {
                user.setVipLevel(i);
                break;
            }
        }
        user.setResource(ResourceType.VIP_TICKETS, amount);
        return amount - prev;
    }

    public static void buyStamina(Player user, EventBonusManager eventBonusManager) throws ClientErrorException {
        long stamina = user.getResource(ResourceType.STAMINA);
        // The purchase is refused once stamina is at the hard cap, although the grant itself can
        // push stamina past it.
        if (stamina >= UserValueStats.getInt(UserValueKey.STAMINA_HARD_CAP)) {
            throw new ClientErrorException(ActionError.STAMINA_FULL);
        }
        int numPurchasesMade = user.getStringCounter("buy_stamina");
        // When the daily allowance is used up, the error says whether a higher VIP level would
        // allow more purchases or the allowance is already the top one.
        if (numPurchasesMade >= VIPStats.getValue(user.getVipLevel(), BonusType.STAMINA_PURCHASE)) {
            if (VIPStats.getValue(user.getVipLevel(), BonusType.STAMINA_PURCHASE) >= VIPStats.getValue(VIPStats.getMaxLevel(), BonusType.STAMINA_PURCHASE)) {
                throw new ClientErrorException(ActionError.STAMINA_PURCHASES_USED_MAX_VIP);
            } else {
                throw new ClientErrorException(ActionError.STAMINA_PURCHASES_USED);
            }
        }
        int cost = eventBonusManager.applyStaminaDiscount(StaminaStats.getCost(numPurchasesMade));
        // Diamonds go first; a failed burn throws before stamina is added or the counter moves.
        burnResource(user, ResourceType.DIAMONDS, cost, "buy stamina", Integer.toString(numPurchasesMade+1));
        // The base 120 stamina passes through the event bonus, and the grant takes the uncapped
        // default path in addResource.
        int staminaGained = eventBonusManager.applyStaminaBonus(120);
        earnResource(user, ResourceType.STAMINA, staminaGained, false, "buy stamina", Integer.toString(numPurchasesMade+1));
        user.incrementStringCounter("buy_stamina");
    }

    public static void buySkillPoints(Player user) throws ClientErrorException {
        // A VIP allowance of 0 means skill points cannot be bought at all.
        if (VIPStats.getValue(user.getVipLevel(), BonusType.BUY_SKILL_POINTS) == 0) {
            throw new ClientErrorException(ActionError.CANT_BUY_SKILL_POINTS);
        }
        long skillPoints = user.getResource(ResourceType.SKILL_POINTS);
        long maxSkillPoints = VIPStats.getValue(user.getVipLevel(), BonusType.SKILL_POINTS) + CosmeticSets.getSkillPointCapBonus(user);
        // The whole purchase must fit under the cap: cap 20, holding 15, buying 10 gives 25 and is
        // refused.
        if (skillPoints >= maxSkillPoints ||
                skillPoints + UserValueStats.getInt(UserValueKey.SKILL_POINT_PURCHASE_AMOUNT) > maxSkillPoints) {
            throw new ClientErrorException(ActionError.SKILL_POINTS_FULL);
        }

        int numPurchasesMade = user.getStringCounter("buy_skillPoints");
        // The price rises with the number of purchases already made, read from the same counter
        // incremented below.
        int cost = SkillStats.getNextPurchaseCost(numPurchasesMade);

        burnResource(user, ResourceType.DIAMONDS, cost, "buy skill points", Integer.toString(numPurchasesMade+1));
        earnResource(user,
                ResourceType.SKILL_POINTS,
                UserValueStats.getInt(UserValueKey.SKILL_POINT_PURCHASE_AMOUNT),
                false,
                "buy skill points", Integer.toString(numPurchasesMade+1));
        user.incrementStringCounter("buy_skillPoints");
    }

    public static Iterable<Integer> buyGold(int count, Player user, EventBonusManager eventBonusManager) throws ClientErrorException {
        if (!UnlockableStats.isUnlocked(UnlockFeature.ALCHEMY, user)) {
            throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.ALCHEMY));
        }
        int numPurchasesMade = user.getStringCounter("buy_gold");
        int purchasesAllowed = VIPStats.getValue(user.getVipLevel(), BonusType.ALCHEMY);
        // The allowance covers the whole batch: 3 made, 5 allowed and 3 requested gives 6 and
        // refuses every purchase.
        if ((numPurchasesMade + count) > purchasesAllowed) {
            if (user.getVipLevel() >= VIPStats.getMaxLevel()) {
                throw new ClientErrorException(ActionError.GOLD_PURCHASES_USED_MAXXED);
            } else {
                throw new ClientErrorException(ActionError.GOLD_PURCHASES_USED);
            }
        } else {
            List<Integer> goldPurchases = new ArrayList<Integer>(count);
            int totalDiamondCost = 0;
            int totalGoldPurchased = 0;
            for (int i = 0; i < count; i++) {
                // Each purchase is priced and rolled at its own index, so later purchases in a
                // batch cost what they would cost if bought one at a time.
                final int purchaseCount = numPurchasesMade + i;
                int cost = eventBonusManager.applyAlchemyDiscount(MidasStats.getCost(purchaseCount));
                // The level- and index-based gold value is multiplied by a crit roll from the
                // ALCHEMY seeded random before the event bonus is applied.
                int gold = eventBonusManager.applyAlchemyBonus(MidasStats.getGoldValue(user.getTeamLevelRaw(), purchaseCount) * MidasStats.rollCrit(user.getSeedRandom(LootSource.ALCHEMY)));
                goldPurchases.add(Integer.valueOf(gold));
                totalGoldPurchased += gold;
                totalDiamondCost += cost;
            }
            // One burn covers the whole batch; if it fails, no gold is granted and the counter is
            // unchanged.
            burnResource(user, ResourceType.DIAMONDS, totalDiamondCost, "buy gold",
                    Integer.toString(numPurchasesMade), Integer.toString(count));
            earnResource(user, ResourceType.GOLD, totalGoldPurchased, false, "buy gold",
                    Integer.toString(numPurchasesMade), Integer.toString(count));
            // The counter moves by the batch size in a single write.
            user.setStringCounter("buy_gold", numPurchasesMade + count);
            user.returnSeed(LootSource.ALCHEMY);
            return goldPurchases;
        }
    }

    public static int changeName(Player user, String newName, Collection<String> inappropriateNames) throws ClientErrorException {
        // Names must be 3 to 16 characters inclusive before the validator is consulted.
        if (newName.length() < 3 || newName.length() > 16) {
            throw new ClientErrorException(ActionError.INVALID_NAME);
        }
        if (!NameValidator.isValidName(newName, inappropriateNames)) {
            throw new ClientErrorException(ActionError.INVALID_NAME);
        }
        // Returns 0 without touching the change counter or spending diamonds.
        if (newName.equals(user.getDisplayName2())) {
            // If you're trying to change to the same name, no action needed!
            return 0;
        }

        int currentChanges = user.getAccountFlagValue(AccountFlag.FREE_NAME_CHANGE);

        // A counter of 0 marks the first change, which costs nothing; every later change is priced
        // by NameValidator.
        if (currentChanges == 0) {
            user.setAccountFlagValue(AccountFlag.FREE_NAME_CHANGE, 1);
        }

        int cost = 0;

        if (currentChanges != 0) {
            cost = NameValidator.getFreeNameChangeDiscount(user);
        }

        // Diamonds are burned before the rename, so a shortfall keeps the old name and counter.
        if (cost > 0) {
            burnResource(user, ResourceType.DIAMONDS, cost, "name change");
        }
        user.setDisplayName(newName);
        // The counter records one more change than was read, so the next call is priced as a later
        // change.
        user.setAccountFlagValue(AccountFlag.FREE_NAME_CHANGE, currentChanges + 1);

        // Returns the diamonds spent, 0 for a free change.
        return cost;
    }

    public static void sellItem(LootItemKind item, int amount, Player player) throws ClientErrorException {
        // The vend value is narrowed to int before widening back to long.
        long value = (int)ItemStats.getStat(item, ItemStat.VEND_VALUE);
        ResourceType resourceType = ResourceType.GOLD;
        
        // Items without a positive vend value cannot be sold.
        if (value <= 0) {
            throw new ClientErrorException(ActionError.CANT_SELL_ITEM);
        }
        if (player.getItemCount(item) < amount) {
            throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
        }
        // Removal happens only after both checks pass; 4 items valued 25 earn 100 gold.
        player.removeItem(item, amount);
        // Goes through earnResourceForced, so the gold earn records event and war telemetry.
        earnResourceForced(player, resourceType, value * amount, false, true, "sell item", item.name(), Integer.toString(amount));

        WarStatsTracker.recordEvent(player, FactionEventTaskType.SELL_ITEMS, UnitStats.getCappedRarity(ItemStats.getRarity(item)).name(), amount);

    }

    public static void burnItem(Player player, LootItemKind item, int amount, String... loggingInfo) {
        // No count check is made here; burnItem leaves it to Player.removeItem to handle a short
        // inventory.
        player.removeItem(item, amount);
        EventRewards.addItemEventProgress(player, EventObjectiveType.ITEM_BURN, item, amount);
    }

    public static Set<UnitType> getUnlockedHeroes(Player user) {
        final Set<UnitType> result = EnumSet.noneOf(UnitType.class);
        for (Hero hero : user.getHeroes()) {
            // Owned heroes count only while their content is available.
            if (ContentHelper.getContentStats().isHeroAvailable(hero.getUnitType())) {
                result.add(hero.getUnitType());
            }
        }
        // Holding a skin with a positive count also counts its hero, without the availability
        // filter; the EnumSet keeps each hero once.
        for (Map.Entry<LootItemKind, Integer> itemAndCountPair : user.getItemEntries()) {
            if (itemAndCountPair.getValue() > 0 && ItemStats.getCategory(itemAndCountPair.getKey()) == ItemCategory.HERO_SKIN) {
                final UnitType hero = ItemStats.getSkinUnit(itemAndCountPair.getKey());
                if (hero != null) {
                    result.add(hero);
                }
            }
        }
        return result;
    }

    public static void setTimeZone(Player user, int timezoneOffset, String location) {
        user.setTimeZoneOffset(timezoneOffset);
        user.setTimeZoneLocation(location);
        // Both change timestamps get the same instant, and the change counter is incremented on
        // every call.
        final long now = TimeUtil.serverNow();
        user.setTimestamp(TimestampKey.LAST_TIME_ZONE_CHANGE, now);
        user.setTimestamp(TimestampKey.LAST_NON_FREE_TIME_ZONE_CHANGE, now);
        user.incrementStringCounter(com.prirevik.voxelgo.game.objects.PlayerData.TIME_ZONE_CHANGES);
    }

    /**Parses strings of the format #:# and returns the long value. Allows valid long strings as well*/
    public static long parseResourceValue(String value) {
        // BASE is 10^15; "3:42" parses to 3 * 10^15 + 42, text without a colon is read as a plain
        // long, and the prefix before the colon must fit an int.
        final long BASE = 1000000000000000L;
        int index = value.trim().indexOf(':');
        if (index < 0) {
            return Long.parseLong(value.trim());
        } else {
            long begin = Integer.parseInt(value.trim().substring(0, index));
            // A prefix of 1 is read as 0, so "1:5" parses to 5.
            if (begin == 1) {
                begin = 0;
            }
            return begin * BASE + Long.parseLong(value.trim().substring(index + 1));
        }
    }

    /**Formats a value as #:# once it reaches the quadrillions*/
    public static String formatResourceValue(long value) {
        final long BASE = 1000000000000000L;
        // Values below 10^15 print as plain numbers; 2 * 10^15 + 7 prints as "2:7", since the
        // remainder is not zero-padded.
        if (value < BASE) {
            return Long.toString(value);
        } else {
            return (int)(value / BASE) + ":" + (value % BASE);
        }
    }

    public static void setResourceLock(Player user, long resourceGuid, boolean lock) {
        // Only forwards to Player's lock or unlock for that guid.
        if (lock) {
            user.lockResource(resourceGuid);
        } else {
            user.unlockResource(resourceGuid);
        }
    }

    /** Toggles the hero's current lock state */
    public static void toggleHeroFlag(Player player, UnitType unitType) {
        Hero hero = player.getHero(unitType);
        // A hero the player does not own is ignored.
        if (hero != null) {
            if (hero.isLocked()) {
                hero.setLocked(false);
            } else {
                hero.setLocked(true);
            }
        }
    }

    public static boolean hasSeenEvent(Player user, long eventId) {
        // True when eventId is a key of getLastActionTimes(); the stored value is not looked at.
        return user.getLastActionTimes().containsKey(eventId);
    }

    /** Marks or unmarks a friend as favorite; hasSeenEvent reads the mark back. */
    public static void setFavoriteFriend(Player user, long friendId, boolean favorite) {
        if (favorite) {
            // The friend id is used as the action-time key, which is the key hasSeenEvent looks
            // up.
            user.setActionTime(friendId);
        } else {
            user.clearActionTime(friendId);
        }
    }

    /**
     * Flips the favorite mark of the player's hero of this type; a hero the player does not own
     * is left alone.
     */
    public static void toggleFavoriteHero(Player user, UnitType heroType) {
        Hero hero = user.getHero(heroType);
        if (hero != null) {
            hero.setFavorite(!hero.isFavorite());
        }
    }

    public static boolean isHeroFlagged(Player user, UnitType heroType) {
        Hero hero = user.getHero(heroType);
        if (hero != null) {
            // Reads the favorite mark set by toggleFavoriteHero, not the lock that toggleHeroFlag
            // flips.
            return hero.isFavorite() ? true : false;
        } else {
            // user does not even have hero
            return false;
        }
    }

    public static boolean isLuckyCharmActive(LootItemKind item, Player user) {
        // True only for STONE items and only while the LUCKY_CHARM_END timestamp is strictly after
        // now.
        return ItemStats.getCategory(item) == ItemCategory.STONE && user.getTimestamp(TimestampKey.LUCKY_CHARM_END) > TimeUtil.serverNow();
    }
}
