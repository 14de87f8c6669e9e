/*
 * Applies a player's use of consumable items and answers queries about timed item effects. useItem
 * checks that the player holds the requested amount, then dispatches on the item kind: guild
 * trophies and emblems change the guild, hero essences create heroes, kits add capped resources,
 * reset items zero named counters, and timed consumables write an end timestamp on the player.
 * Every refusal throws before the final burn, so the item is removed only when its branch
 * completes. The remaining-time and multiplier methods read those same end timestamps back and
 * consult an EventBonusManager, reporting -1 when an event covers a running effect. The stone
 * helpers map between stone items and unit types by name.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Declared abstract with only static members, so it is used through its static methods and carries
 * no per-object state.
 */
public abstract class ItemUsage {
    static {
        Logs.forCaller();
    }

    /**
     * Each duration is 24 hours in milliseconds (24 × 3,600,000 = 86,400,000); useItem adds it to
     * the server's current time to form an end timestamp, and getItemDuration returns it by item
     * kind.
     */
    private static long eliteDropDuration = TimeUnit.HOURS.toMillis( 24L );
    private static long doubleGoldDuration = TimeUnit.HOURS.toMillis( 24L );
    private static long bonusHeroXpDuration = TimeUnit.HOURS.toMillis( 24L );
    private static long vipDuration = TimeUnit.HOURS.toMillis( 24L );
    private static long bootsOfSpeedDuration = TimeUnit.HOURS.toMillis( 24L );
    private static long enchantedTorchDuration = TimeUnit.HOURS.toMillis( 24L );
    private static long doubleDungeonDropDuration = TimeUnit.HOURS.toMillis( 24L );
    /**
     * Same 24-hour value as the fields above, read by activateStaminaRegen and getItemDuration.
     */
    private static final long staminaRegenDuration = TimeUnit.HOURS.toMillis( 24L );
    private static final long lockpickDuration = TimeUnit.HOURS.toMillis( 24L );
    private static final long teamXpDuration = TimeUnit.HOURS.toMillis( 24L );
    private static final long epicForgeDuration = TimeUnit.HOURS.toMillis( 24L );
    private static final long luckyCharmDuration = TimeUnit.HOURS.toMillis( 24L );
    private static final long heroMagnetDuration = TimeUnit.HOURS.toMillis( 24L );

    static {
        // timed consumables
        CollectionUtil.of( LootItemKind.DOUBLE_DROPS_CAMPAIGN,
                new LootItemKind[] { LootItemKind.DOUBLE_DROPS_ELITE, LootItemKind.DOUBLE_GOLD,
                        LootItemKind.BONUS_HERO_XP, LootItemKind.BOOTS_OF_SPEED, LootItemKind.ENCHANTED_TORCH,
                        LootItemKind.GEAR_POTION, LootItemKind.STAMINA_REGEN_2X, LootItemKind.STAMINA_REGEN_3X,
                        LootItemKind.STAMINA_REGEN_4X, LootItemKind.ENCHANTED_LOCKPICK, LootItemKind.DOUBLE_TEAM_XP,
                        LootItemKind.TEMPORARY_EPIC_FORGE, LootItemKind.LUCKY_CHARM, LootItemKind.HERO_MAGNET } );
    }

    /**
     * Applies itemAmount of the item and returns true, or throws ClientErrorException carrying the
     * matching ActionError. The guild argument is read only by the trophy and emblem branches and
     * may be null for other items. Because the burn is the last step, any thrown error leaves the
     * item count as it was.
     */
    public static boolean useItem( Player player, Guild guild, LootItemKind item, int itemAmount ) throws ClientErrorException {

        // Zero or negative amounts are refused before any branch, so every multiplication by
        // itemAmount below works on a positive count.
        if( itemAmount <= 0 )
            throw new ClientErrorException( ActionError.ERROR );
        // The player must hold at least itemAmount; holding 2 and asking for 3 fails here.
        if( player.getItemCount( item ) < itemAmount )
            throw new ClientErrorException( ActionError.DONT_HAVE_ITEM );

        // Trophies are checked first, so a trophy kind never reaches the category or kind checks
        // below.
        if( ItemStats.isGuildTrophy( item ) ) {
            // A guild id of 0 is treated as not being in a guild and gets NOT_IN_GUILD; a non-zero
            // id without a loaded guild object gets the generic error instead.
            if( player.getGuildId() == 0L )
                throw new ClientErrorException( ActionError.NOT_IN_GUILD );
            if( guild == null )
                throw new ClientErrorException( ActionError.ERROR );
            // Influence scales linearly with the amount: a trophy worth 50 influence used 4 times
            // grants 200.
            long influenceGiven = GuildPerkStats.getTrophyInfluence( item ) * itemAmount;
            SupportUtils.grantInfluence( player, guild, influenceGiven, true, "use item" );
        }  else if( ItemStats.getCategory( item ) == ItemCategory.GUILD_EMBLEM_USE ) {
            ItemType emblem = ItemStats.getEmblemForItem( item );
            // If the player has no guild, the item maps to no emblem, or several are used at once,
            // the use is refused so the item is not burned below.
            if( guild == null || emblem == null || itemAmount > 1 )
                throw new ClientErrorException( ActionError.ERROR );
            // One emblem unlock per call, matching the single-item rule above.
            guild.unlock( emblem );
        } else if( ItemStats.getCategory( item ) == ItemCategory.HERO_ESSENCE ) {
            // Aspect, role and rarity come from the essence item alone, so every hero created in
            // the loop below is identical.
            PowerType aspect = HeroEssenceHelper.getEssenceAspect( item );
            HeroRole role = HeroEssenceHelper.getEssenceRole( item );
            RarityTier rarity = HeroEssenceHelper.getEssenceRarity( item );
            // One hero entry per item used: using 3 essences creates 3 heroes.
            for( int index = 0; index < itemAmount; ++index ) {
                player.createHeroEntry( UnitType.DEFAULT, rarity, aspect, role, new String[] { "used item", item.name() } );
            }
        } else if( item == LootItemKind.UNSET ) {
            // UNSET is handled as a stamina refill worth 60 stamina per item.
            long stamina = player.getResource( ResourceType.STAMINA );
            long delta = itemAmount * 60;
            // The whole grant is refused rather than clipped: with 950 stamina, a cap of 1000 and
            // one item, 950 + 60 = 1010 exceeds the cap and nothing is granted.
            if( stamina + delta > UserValueStats.getInt( UserValueKey.STAMINA_HARD_CAP ) ) {
                throw new ClientErrorException( ActionError.STAMINA_FULL_ITEM );
            } else
                ResourceHelper.earnResource( player, ResourceType.STAMINA, delta, false, new String[] {
                        "use item", Integer.toString( itemAmount ) } );
        } else if( item == LootItemKind.SMALL_SKILL_POINT_KIT ) { // Small skill point kit
            long skillPoints = player.getResource( ResourceType.SKILL_POINTS );
            // Small kits give 10 skill points each, so 3 kits add 30, checked against the hard cap
            // as one all-or-nothing grant.
            long delta = itemAmount * 10;
            if( skillPoints + delta > UserValueStats.getInt( UserValueKey.SKILL_POINT_HARD_CAP ) ) {
                throw new ClientErrorException( ActionError.SKILL_POINT_FULL_ITEM );
            } else
                ResourceHelper.earnResource( player, ResourceType.SKILL_POINTS, delta, false, new String[] {
                        "use item", Integer.toString( itemAmount ) } );
        } else if( item == LootItemKind.LARGE_SKILL_POINT_KIT ) { // Large skill point kit
            long skillPoints = player.getResource( ResourceType.SKILL_POINTS );
            // Large kits give 100 each under the same all-or-nothing cap check.
            long delta = itemAmount * 100;
            if( skillPoints + delta > UserValueStats.getInt( UserValueKey.SKILL_POINT_HARD_CAP ) ) {
                throw new ClientErrorException( ActionError.SKILL_POINT_FULL_ITEM );
            } else
                ResourceHelper.earnResource( player, ResourceType.SKILL_POINTS, delta, false, new String[] {
                        "use item", Integer.toString( itemAmount ) } );
        } else if( item == LootItemKind.FORGE_CHARGES ) { // Forge Charges
            long forgeCharges = player.getResource( ResourceType.CHARGES );
            // Charges per item come from configuration: 2 items at a configured value of 5 add 10
            // charges.
            long delta = itemAmount * UserValueStats.getInt( UserValueKey.FORGE_CHARGES_CONSUMABLE );
            // The cap is checked before forge availability, so a full player gets
            // FORGE_CHARGES_FULL even when the forge is also unavailable.
            if( forgeCharges + delta > UserValueStats.getInt( UserValueKey.FORGE_CHARGES_CAP ) ) {
                throw new ClientErrorException( ActionError.FORGE_CHARGES_FULL );
            } else if( !BlacksmithAvailability.canUseForge( player ) )
                throw new ClientErrorException( ActionError.BLACKSMITH_NOT_AVAILABLE );
            else {
                // The blacksmith end time is set to now plus the dungeon forge time before the
                // charges are granted.
                player.setTimestamp( TimestampKey.DUNGEON_BLACKSMITH_END, TimeUtil.serverNow() + DungeonStats.getForgeTime() );
                ResourceHelper.earnResource( player, ResourceType.CHARGES, delta, false, new String[] {
                        LootItemKind.TEMPORARY_EPIC_FORGE.name() } );
            }
        } else if( itemAmount > 1 )
            throw new ClientErrorException( ActionError.ERROR );
        else if( item == LootItemKind.SMALL_HERO_XP_POTION || item == LootItemKind.LARGE_HERO_XP_POTION ) { // Hero XP potions
            // Reached only with itemAmount of 1, because the check just above rejects bulk use of
            // every item not matched earlier; the XP value comes from getHeroXpItemAmount, e.g.
            // 100,000,000 for the small potion.
            int heroXpAmount = getHeroXpItemAmount( item );

            // A kind with no XP value yields 0 from getHeroXpItemAmount and is refused here.
            if( heroXpAmount <= 0 )
                throw new ClientErrorException( ActionError.ITEM_CANT_BE_USED );

            ResourceHelper.earnResource(
                    player,
                    ResourceType.HERO_XP,
                    heroXpAmount,
                    false,
                    new String[] { item.name() } );
        } else if( item == LootItemKind.GOLD_COST_RESET ) {
            // A zero purchase counter makes the reset pointless, so the item is refused and kept.
            if( player.getStringCounter( "buy_gold" ) == 0 )
                throw new ClientErrorException( ActionError.CANT_USE_ALREADY_MINIMUM_COST );
            // Clearing the counter is the whole effect of the item.
            player.setStringCounter( "buy_gold", 0 );
        } else if( item == LootItemKind.STAMINA_COST_RESET ) {
            if( player.getStringCounter( "buy_stamina" ) == 0 )
                throw new ClientErrorException( ActionError.CANT_USE_ALREADY_MINIMUM_COST );
            player.setStringCounter( "buy_stamina", 0 );
        } else if( item == LootItemKind.EXPEDITION_RESET ) { // Expedition reset potion
            // Usable only when getRemainingResets reports exactly 0; any other value throws
            // NOTHING_TO_RESET.
            if( ExpeditionHelper.getRemainingResets( player, EventSchedules.getSecondaryConfig() ) != 0 ) {
                throw new ClientErrorException( ActionError.NOTHING_TO_RESET );
            }

            // zero out the current attempt
            player.setStringCounter( "expedition_reset", 0 );
        } else if( item == LootItemKind.DOUBLE_DROPS_CAMPAIGN ) { // Double drops Item
            // Both double-drop items share activateDoubleDrops, which picks the end timestamp and
            // event check from the battle mode.
            activateDoubleDrops( player, BattleMode.CAMPAIGN_BASIC );
        } else if( item == LootItemKind.DOUBLE_DROPS_ELITE ) { // Double drops (elite) Item
            activateDoubleDrops( player, BattleMode.CAMPAIGN_ELITE );
        } else if( item == LootItemKind.TEMPORARY_VIP ) {
            // Players already at VIP level 5 or above are refused, and 5 is passed along with the
            // error.
            if( 5 <= player.getVipLevel() )
                throw new ClientErrorException( ActionError.VIP_LEVEL_TOO_HIGH, 5 );

            long expiration;
            // When temporary level 5 is already set, the new 24 hours stack on the later of the
            // stored end and now: an end 6 hours away becomes 30 hours away, while an expired end
            // restarts from now.
            if( player.getAccountFlagValue( AccountFlag.TEMPROARY_VIP_LEVEL ) == 5 )
                expiration = Math.max( player.getTimestamp( TimestampKey.TEMPORARY_VIP_END ), TimeUtil.serverNow() ) + vipDuration;
            else {
                // Otherwise the duration starts now and the temporary level flag is set to 5, so
                // the next use takes the stacking path.
                expiration = TimeUtil.serverNow() + vipDuration;
                player.setAccountFlagValue( AccountFlag.TEMPROARY_VIP_LEVEL, 5 );
            }
            player.setTimestamp( TimestampKey.TEMPORARY_VIP_END, expiration );
        }
        else if( item == LootItemKind.ELITE_RESET ) {
            // The item is usable if any RESET_ELITE_ counter is above zero or any CAMPAIGN_ELITE_
            // temp counter is still below its daily category value; either loop can set the flag.
            boolean canUse = false;
            for( String field : player.getStringCounterKeys() ) {
                if( field.startsWith( "RESET_ELITE_" ) && player.getStringCounter( field ) > 0 ) {
                    canUse = true;
                    break;
                }
            }

            for( String field : player.getTempCounterKeys() ) {
                if( field.startsWith( "CAMPAIGN_ELITE_" ) &&
                        player.getTempCounter( field ) < DailyLimits.getDailyCategory( player, field ) ) {
                    canUse = true;
                    break;
                }
            }

            // With neither condition met the item is kept and the cost error is returned.
            if( !canUse ) {
                throw new ClientErrorException( ActionError.CANT_USE_ALREADY_MINIMUM_COST );
            }

            // The reset covers every RESET_ELITE_ counter, not only those that made the item
            // usable.
            for( String field : player.getStringCounterKeys() ) {
                if( field.startsWith( "RESET_ELITE_" ) ) {
                    player.setStringCounter( field, 0 );
                }
            }

            // Each CAMPAIGN_ELITE_ temp counter is set to its daily category value as looked up
            // for this player.
            for( String field : player.getTempCounterKeys() ) {
                if( field.startsWith( "CAMPAIGN_ELITE_" ) ) {
                    player.setTempCounter( field, DailyLimits.getDailyCategory( player, field ) );
                }
            }
        } else if( item == LootItemKind.DOUBLE_GOLD ) { // Double gold
            // An event already giving campaign gold blocks the item first; then an unexpired end
            // timestamp blocks it, so unlike temporary VIP a running effect is never extended.
            EventBonusManager eventBonuses = EventSchedules.getSecondaryConfig();
            if( isEventItemActive( player, LootItemKind.DOUBLE_GOLD, eventBonuses ) ) {
                throw new ClientErrorException( ActionError.CANT_USE_WHILE_DOUBLE_GOLD_EVENT_ACTIVE );
            }
            TimestampKey key = TimestampKey.DOUBLE_GOLD_CAMPAIGN_END;
            long now = TimeUtil.serverNow();
            // Any stored end later than now counts as in use; an end exactly equal to now allows a
            // new activation.
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + doubleGoldDuration );
        } else if( item == LootItemKind.BONUS_HERO_XP ) { // 1.5x xp Item
            EventBonusManager eventBonuses = EventSchedules.getSecondaryConfig();
            if( isEventItemActive( player, LootItemKind.BONUS_HERO_XP, eventBonuses ) ) {
                throw new ClientErrorException( ActionError.CANT_USE_WHILE_BONUS_XP_EVENT_ACTIVE );
            }

            TimestampKey key = TimestampKey.BONUS_HERO_XP_CAMPAIGN_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + bonusHeroXpDuration );
        } else if( item == LootItemKind.BOOTS_OF_SPEED ) { // Boots of speed
            // No event check for this item: only its end timestamp decides.
            TimestampKey key = TimestampKey.BOOTS_OF_SPEED_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + bootsOfSpeedDuration );
        } else if( item == LootItemKind.ENCHANTED_TORCH ) { // Enchanted Torch
            TimestampKey key = TimestampKey.ENCHANTED_TORCH_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + enchantedTorchDuration );
        } else if( item == LootItemKind.GEAR_POTION ) { // Gear Potion
            EventBonusManager eventBonuses = EventSchedules.getSecondaryConfig();
            if( isEventItemActive( player, LootItemKind.GEAR_POTION, eventBonuses ) ) {
                throw new ClientErrorException( ActionError.CANT_USE_WHILE_DOUBLE_DROP_EVENT_ACTIVE );
            }

            // The gear potion shares DOUBLE_DUNGEON_GEAR_DROP with the three dungeon modes in
            // getDoubleDropsEndField, so its remaining time is read through
            // getDoubleDropsRemaining.
            TimestampKey key = TimestampKey.DOUBLE_DUNGEON_GEAR_DROP;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + doubleDungeonDropDuration );
        } else if( item == LootItemKind.CHALLENGE_RESET ) { // Challenge Reset Stone
            // All five challenge modes are reset together; the counters are summed first so the
            // item is kept when every one is already zero.
            Set<BattleMode> challengeModes =
                    EnumSet.of( BattleMode.CHALLENGES_FINESSE, BattleMode.CHALLENGES_FOCUS, BattleMode.CHALLENGES_FURY,
                            BattleMode.CHALLENGES_MAGIC_DAMAGE, BattleMode.CHALLENGES_PHYSICAL_DAMAGE );
            if( !hasResettableChallenges( player, challengeModes ) ) {
                throw new ClientErrorException( ActionError.NOTHING_TO_RESET );
            }
            resetChallengeCounters( player, challengeModes );
        } else if( item == LootItemKind.MOUNTAIN_RESET ) { // Mountain Reset Charm
            // Same pattern as the challenge reset, over the two mountain modes.
            Set<BattleMode> mountainModes = EnumSet.of( BattleMode.MOUNTAIN_CAVES, BattleMode.MOUNTAIN_SUMMIT );
            if( !hasResettableChallenges( player, mountainModes ) ) {
                throw new ClientErrorException( ActionError.NOTHING_TO_RESET );
            }
            resetChallengeCounters( player, mountainModes );
        } else if( item == LootItemKind.STAMINA_REGEN_2X ) {
            // The three strengths share activateStaminaRegen, which refuses any of them while any
            // other is still running.
            activateStaminaRegen( player, TimestampKey.STAMINA_REGEN_2X_END );
        } else if( item == LootItemKind.STAMINA_REGEN_3X ) {
            activateStaminaRegen( player, TimestampKey.STAMINA_REGEN_3X_END );
        } else if( item == LootItemKind.STAMINA_REGEN_4X ) {
            activateStaminaRegen( player, TimestampKey.STAMINA_REGEN_4X_END );
        } else if( item == LootItemKind.ENCHANTED_LOCKPICK ) { // Lockpick Potion
            TimestampKey key = TimestampKey.ENCHANTED_LOCKPICK_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + enchantedTorchDuration );
        } else if( item == LootItemKind.DOUBLE_TEAM_XP ) { // 2x team xp Item
            EventBonusManager eventBonuses = EventSchedules.getSecondaryConfig();
            if( isEventItemActive( player, LootItemKind.DOUBLE_TEAM_XP, eventBonuses ) ) {
                throw new ClientErrorException( ActionError.CANT_USE_WHILE_TEAM_XP_EVENT_ACTIVE );
            }
            TimestampKey key = TimestampKey.DOUBLE_TEAM_XP_CAMPAIGN_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + teamXpDuration );
        } else if( item == LootItemKind.TEMPORARY_EPIC_FORGE ) { // temporary epic forge
            // The server time is read once for the check and again for the new end.
            if( player.getTimestamp( TimestampKey.TEMPORARY_EPIC_FORGE_END ) > TimeUtil.serverNow() ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( TimestampKey.TEMPORARY_EPIC_FORGE_END, TimeUtil.serverNow() + epicForgeDuration );
        } else if( item == LootItemKind.BLACKSMITH_CHARGES_RESET ) { // refill blacksmith charges
            // Same refusal rule as the gold and stamina cost resets, on the blacksmith charges
            // purchase counter.
            if( player.getStringCounter( "buy_blacksmithCharges" ) == 0 ) {
                throw new ClientErrorException( ActionError.CANT_USE_ALREADY_MINIMUM_COST );
            }
            player.setStringCounter( "buy_blacksmithCharges", 0 );
        } else if( item == LootItemKind.HERO_MAGNET ) { // temporary hero magnet
            // Single-use timed item with no event check; the stored end must have passed before it
            // can be used again.
            TimestampKey key = TimestampKey.HERO_MAGNET_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + heroMagnetDuration );
        } else if( item == LootItemKind.LUCKY_CHARM ) { // temporary lucky charm
            // Same pattern as the hero magnet, on its own end timestamp.
            TimestampKey key = TimestampKey.LUCKY_CHARM_END;
            long now = TimeUtil.serverNow();
            if( player.getTimestamp( key ) > now ) {
                throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
            }
            player.setTimestamp( key, now + luckyCharmDuration );
        } else {
            // Any kind not matched above is refused, and because this throws the item is not
            // burned.
            throw new ClientErrorException( ActionError.ITEM_CANT_BE_USED );
        }
        // Reached only after a branch completes without throwing; it removes itemAmount items,
        // which is 1 for every branch after the bulk-use check.
        ResourceHelper.burnItem( player, item, itemAmount, new String[] { "use item" } );
        return true;
    }

    /**
     * Checks all three regen end timestamps whatever key is being set, so a 2x potion ending in 3
     * hours blocks a 4x potion; when none is running, the given key gets now plus 24 hours.
     */
    private static void activateStaminaRegen( Player player, TimestampKey key )
            throws ClientErrorException {
        long now = TimeUtil.serverNow();

        if( player.getTimestamp( TimestampKey.STAMINA_REGEN_2X_END ) > now ) {
            throw new ClientErrorException( ActionError.STAMINA_RECHARGE_IN_USE );
        } else if( player.getTimestamp( TimestampKey.STAMINA_REGEN_3X_END ) > now ) {
            throw new ClientErrorException( ActionError.STAMINA_RECHARGE_IN_USE );
        } else if( player.getTimestamp( TimestampKey.STAMINA_REGEN_4X_END ) > now ) {
            throw new ClientErrorException( ActionError.STAMINA_RECHARGE_IN_USE );
        } else {
            player.setTimestamp( key, now + staminaRegenDuration );
        }
    }

    /**
     * Fixed XP per potion, 100,000,000 for the small and 500,000,000 for the large, both within
     * int range; any other kind gives 0, which useItem treats as unusable.
     */
    public static int getHeroXpItemAmount( LootItemKind item ) {
        if( item == LootItemKind.SMALL_HERO_XP_POTION ) {
            return 100000000;
        } else if( item == LootItemKind.LARGE_HERO_XP_POTION ) {
            return 500000000;
        } else {
            return 0;
        }
    }

    /**
     * Elite double drops first need the elite campaign unlocked; then an event bonus for the
     * matching item blocks use, and then an unexpired end timestamp does. useItem calls this only
     * with the basic and elite campaign modes.
     */
    private static void activateDoubleDrops( Player player, BattleMode mode )
            throws ClientErrorException {

        if( mode == BattleMode.CAMPAIGN_ELITE && !UnlockableStats.isUnlocked( UnlockFeature.CAMPAIGN_ELITE, player ) ) {
            throw new ClientErrorException( ActionError.CAMPAIGN_ELITE_LOCKED_CANT_USE );
        }

        if( isEventItemActive( player,
                mode == BattleMode.CAMPAIGN_ELITE ? LootItemKind.DOUBLE_DROPS_ELITE : LootItemKind.DOUBLE_DROPS_CAMPAIGN,
                EventSchedules.getSecondaryConfig() ) ) {
            throw new ClientErrorException( ActionError.CANT_USE_WHILE_DOUBLE_DROP_EVENT_ACTIVE );
        }

        TimestampKey key = getDoubleDropsEndField( mode );
        long now = TimeUtil.serverNow();

        if( player.getTimestamp( key ) > now ) {
            throw new ClientErrorException( ActionError.TIMED_CONSUMABLE_ALREADY_IN_USE );
        }

        // Both campaign modes get eliteDropDuration, the same value getItemDuration returns for
        // either double-drops item.
        player.setTimestamp( key, now + eliteDropDuration );
    }

    /**
     * The three dungeon modes share the gear-drop key, elite campaign has its own key, and every
     * other mode falls back to the basic campaign key.
     */
    private static TimestampKey getDoubleDropsEndField( BattleMode mode ) {
        switch( mode ) {
            case DUNGEON_BOSS:
            case DUNGEON_ENDLESS:
            case DUNGEON_EPIC:
                return TimestampKey.DOUBLE_DUNGEON_GEAR_DROP;
            case CAMPAIGN_ELITE:
                return TimestampKey.DOUBLE_DROPS_CAMPAIGN_ELITE_END;
            default:
                return TimestampKey.DOUBLE_DROPS_CAMPAIGN_BASIC_END;
        }
    }

    /**
     * Returns an absolute end timestamp in server milliseconds, not a duration: 0 for an
     * unsupported mode or an expired effect, -1 when the player's effect is running and an event
     * also covers the mode, otherwise the stored end.
     */
    public static long getDoubleDropsRemaining( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        // Only the two campaign modes and the configured dungeon types have double drops; any
        // other mode gives 0 without reading a timestamp.
        if( mode != BattleMode.CAMPAIGN_BASIC &&
                mode != BattleMode.CAMPAIGN_ELITE &&
                !DungeonStats.getDungeonTypes().contains( mode ) ) {
            return 0L;
        }
        long endTime = player.getTimestamp( getDoubleDropsEndField( mode ) );
        if( endTime > TimeUtil.serverNow() ) {
            // The event is consulted only while the player's own effect is running.
            if( eventBonuses.hasBonusFor( LootItemKind.DEFAULT, null, mode ) ) {
                return -1; // -1 signifies active infinitely because of event
            }
            return endTime;
        }
        return 0L;
    }

    /**
     * Returns 2 when getDoubleDropsRemaining exceeds the manager's startTime field and 1
     * otherwise; with startTime 0, a stored end in the future gives 2 and an expired effect, which
     * returns 0, gives 1.
     */
    public static int getDoubleDropsMultiplier( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( getDoubleDropsRemaining( player, mode, eventBonuses ) > eventBonuses.startTime ) {
            return 2;
        }
        return 1;
    }

    /**
     * Same shape as getDoubleDropsRemaining, limited to the two campaign modes and reading the
     * double gold end timestamp.
     */
    private static long getDoubleGoldRemaining( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( mode != BattleMode.CAMPAIGN_BASIC && mode != BattleMode.CAMPAIGN_ELITE ) {
            return 0L;
        }
        long endTime = player.getTimestamp( TimestampKey.DOUBLE_GOLD_CAMPAIGN_END );
        if( endTime > TimeUtil.serverNow() ) {
            if( eventBonuses.hasBonusFor( null, ResourceType.GOLD, BattleMode.CAMPAIGN_BASIC,
                    BattleMode.CAMPAIGN_ELITE ) ) {
                return -1; // -1 signifies active infinitely because of event
            }
            return endTime;
        }
        return 0L;
    }

    /**
     * Returns 2 or 1 by the same startTime comparison as getDoubleDropsMultiplier.
     */
    public static int getDoubleGoldMultiplier( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( getDoubleGoldRemaining( player, mode, eventBonuses ) > eventBonuses.startTime ) {
            return 2;
        }
        return 1;
    }

    /**
     * For each mode, zeros the string counter named by the mode's stats title and sets that mode's
     * cooldown currency to 0.
     */
    private static void resetChallengeCounters( Player player, Set<BattleMode> challengeModes ) {
        for( BattleMode mode : challengeModes ) {
            player.setStringCounter( GameModes.getStats( mode ).getTitle(), 0 );
            player.setCurrency( GameModes.getCooldownKey( mode ), 0L );
        }
    }

    /**
     * Sums the counters named by each mode's stats title; any positive total, such as 0 + 2 + 0,
     * means at least one mode has something to reset.
     */
    public static boolean hasResettableChallenges( Player player, Set<BattleMode> challengeModes ) {
        int total = 0;
        for( BattleMode mode : challengeModes ) {
            total += player.getStringCounter( GameModes.getStats( mode ).getTitle() );
        }
        return total > 0;
    }

    /**
     * Whether an event already gives the bonus the item would: the campaign gold, hero XP or team
     * XP bonus for the matching items, the campaign drop bonus for the double drops items, and the
     * dungeon drop bonus for the gear potion, as the
     * remaining-time checks above test them.
     */
    private static boolean isEventItemActive( Player player, LootItemKind bonusItem, EventBonusManager eventBonuses ) {
        if( bonusItem == LootItemKind.DOUBLE_GOLD ) {
            return eventBonuses.hasBonusFor( null, ResourceType.GOLD, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE );
        } else if( bonusItem == LootItemKind.BONUS_HERO_XP ) {
            return eventBonuses.hasBonusFor( null, ResourceType.HERO_XP, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE );
        } else if( bonusItem == LootItemKind.DOUBLE_TEAM_XP ) {
            return eventBonuses.hasBonusFor( null, ResourceType.TEAM_XP, BattleMode.CAMPAIGN_BASIC, BattleMode.CAMPAIGN_ELITE );
        } else if( bonusItem == LootItemKind.DOUBLE_DROPS_CAMPAIGN ) {
            return eventBonuses.hasBonusFor( LootItemKind.DEFAULT, null, BattleMode.CAMPAIGN_BASIC );
        } else if( bonusItem == LootItemKind.DOUBLE_DROPS_ELITE ) {
            return eventBonuses.hasBonusFor( LootItemKind.DEFAULT, null, BattleMode.CAMPAIGN_ELITE );
        }
        // Any other item, GEAR_POTION included, falls through to the endless dungeon drop check.
        return eventBonuses.hasBonusFor( LootItemKind.DEFAULT, null, BattleMode.DUNGEON_ENDLESS );
    }

    /**
     * Same shape as getDoubleGoldRemaining, reading the bonus hero XP end timestamp and checking
     * for a hero XP event.
     */
    private static long getBonusHeroXpRemaining( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( mode != BattleMode.CAMPAIGN_BASIC && mode != BattleMode.CAMPAIGN_ELITE ) {
            return 0L;
        }

        long endTime = player.getTimestamp( TimestampKey.BONUS_HERO_XP_CAMPAIGN_END );
        if( endTime > TimeUtil.serverNow() ) {
            if( eventBonuses.hasBonusFor( null, ResourceType.HERO_XP, BattleMode.CAMPAIGN_BASIC,
                    BattleMode.CAMPAIGN_ELITE ) ) {
                return -1; // -1 signifies active infinitely because of event
            }
            return endTime;
        }
        return 0L;
    }

    /**
     * Same shape again, reading the team XP end timestamp and checking for a team XP event.
     */
    private static long getDoubleTeamXpRemaining( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( mode != BattleMode.CAMPAIGN_BASIC && mode != BattleMode.CAMPAIGN_ELITE ) {
            return 0L;
        }
        long endTime = player.getTimestamp( TimestampKey.DOUBLE_TEAM_XP_CAMPAIGN_END );
        if( endTime > TimeUtil.serverNow() ) {
            if( eventBonuses.hasBonusFor( null, ResourceType.TEAM_XP, BattleMode.CAMPAIGN_BASIC,
                    BattleMode.CAMPAIGN_ELITE ) ) {
                return -1; // -1 signifies active infinitely because of event
            }
            return endTime;
        }
        return 0L;
    }

    /**
     * The bonus is 1.5 rather than a whole number, so this multiplier returns a float, using the
     * same startTime comparison as the others.
     */
    public static float getBonusHeroXpMultiplier( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( getBonusHeroXpRemaining( player, mode, eventBonuses ) > eventBonuses.startTime ) {
            return 1.5f;
        }
        return 1f;
    }

    /**
     * Returns 2 or 1 by the same comparison, for team XP.
     */
    public static int getTeamXpMultiplier( Player player, BattleMode mode, EventBonusManager eventBonuses ) {
        if( getDoubleTeamXpRemaining( player, mode, eventBonuses ) > eventBonuses.startTime ) {
            return 2;
        }
        return 1;
    }

    /**
     * Returns an absolute end timestamp, 0 or -1 per item. Campaign-scoped items are queried as
     * CAMPAIGN_BASIC and the gear potion as DUNGEON_ENDLESS, so those return 0 once expired, while
     * items read straight from their timestamp return the stored end even after it has passed.
     */
    public static long getRemainingItemTime( Player player, LootItemKind item, EventBonusManager eventBonuses ) {
        if( item == LootItemKind.DOUBLE_DROPS_CAMPAIGN ) { // Double drops Item
            return getDoubleDropsRemaining( player, BattleMode.CAMPAIGN_BASIC, eventBonuses );
        } else if( item == LootItemKind.DOUBLE_DROPS_ELITE ) { // Double drops (elite) Item
            return getDoubleDropsRemaining( player, BattleMode.CAMPAIGN_ELITE, eventBonuses );
        } else if( item == LootItemKind.TEMPORARY_VIP ) { // Temporary VIP
            return player.getTimestamp( TimestampKey.TEMPORARY_VIP_END );
        } else if( item == LootItemKind.DOUBLE_GOLD ) { // Double gold
            return getDoubleGoldRemaining( player, BattleMode.CAMPAIGN_BASIC, eventBonuses );
        } else if( item == LootItemKind.BONUS_HERO_XP ) { // 1.5x xp Item
            return getBonusHeroXpRemaining( player, BattleMode.CAMPAIGN_BASIC, eventBonuses );
        } else if( item == LootItemKind.BOOTS_OF_SPEED ) { // Boots of speed
            return player.getTimestamp( TimestampKey.BOOTS_OF_SPEED_END );
        } else if( item == LootItemKind.ENCHANTED_TORCH ) { // Enchanted Torch
            return player.getTimestamp( TimestampKey.ENCHANTED_TORCH_END );
        } else if( item == LootItemKind.GEAR_POTION ) { // Gear Potion
            return getDoubleDropsRemaining( player, BattleMode.DUNGEON_ENDLESS, eventBonuses );
        } else if( item == LootItemKind.STAMINA_REGEN_2X ) { // Stamina Regen Potion
            return player.getTimestamp( TimestampKey.STAMINA_REGEN_2X_END );
        } else if( item == LootItemKind.STAMINA_REGEN_3X ) { // Major Stamina Regen Potion
            return player.getTimestamp( TimestampKey.STAMINA_REGEN_3X_END );
        } else if( item == LootItemKind.STAMINA_REGEN_4X ) { // Extreme Stamina Regen Potion
            return player.getTimestamp( TimestampKey.STAMINA_REGEN_4X_END );
        } else if( item == LootItemKind.ENCHANTED_LOCKPICK ) { // Lockpick Potion
            return player.getTimestamp( TimestampKey.ENCHANTED_LOCKPICK_END );
        } else if( item == LootItemKind.DOUBLE_TEAM_XP ) { // 2x team xp Item
            return getDoubleTeamXpRemaining( player, BattleMode.CAMPAIGN_BASIC, eventBonuses );
        } else if( item == LootItemKind.TEMPORARY_EPIC_FORGE ) { // Temporary epic forge
            return player.getTimestamp( TimestampKey.TEMPORARY_EPIC_FORGE_END );
        } else if( item == LootItemKind.LUCKY_CHARM ) { // Temporary lucky charm
            return player.getTimestamp( TimestampKey.LUCKY_CHARM_END );
        } else if( item == LootItemKind.HERO_MAGNET ) { // Temporary hero magnet
            return player.getTimestamp( TimestampKey.HERO_MAGNET_END );
        } else { // return 0L for items with no time-specifc uses (e.g. stamina refill kits)
            return 0L;
        }
    }

    /**
     * Durations match what useItem adds to now for most items; both double-drops items share
     * eliteDropDuration, all three regen strengths share staminaRegenDuration, and untimed items
     * return 0.
     */
    public static long getItemDuration( LootItemKind item ) {
        if( item == LootItemKind.DOUBLE_DROPS_CAMPAIGN || item == LootItemKind.DOUBLE_DROPS_ELITE ) { // Double drops Item
            return eliteDropDuration;
        } else if( item == LootItemKind.DOUBLE_GOLD ) { // Double gold
            return doubleGoldDuration;
        } else if( item == LootItemKind.BONUS_HERO_XP ) { // Bonus hero xp
            return bonusHeroXpDuration;
        } else if( item == LootItemKind.TEMPORARY_VIP ) { // Temporary VIP
            return vipDuration;
        } else if( item == LootItemKind.BOOTS_OF_SPEED ) { // Boots of speed
            return bootsOfSpeedDuration;
        } else if( item == LootItemKind.ENCHANTED_TORCH ) { // Enchanted Torch
            return enchantedTorchDuration;
        } else if( item == LootItemKind.GEAR_POTION ) { // Gear potion
            return doubleDungeonDropDuration;
        } else if( item == LootItemKind.STAMINA_REGEN_2X
                || item == LootItemKind.STAMINA_REGEN_3X
                || item == LootItemKind.STAMINA_REGEN_4X) { // Stamina regen potions
            return staminaRegenDuration;

        } else if( item == LootItemKind.ENCHANTED_LOCKPICK ) { // Lockpick Potion
            return lockpickDuration;
        } else if( item == LootItemKind.DOUBLE_TEAM_XP ) { // 2x team xp Item
            return teamXpDuration;
        } else if( item == LootItemKind.TEMPORARY_EPIC_FORGE ) { // Epic Forge
            return epicForgeDuration;
        } else if( item == LootItemKind.LUCKY_CHARM ) { // Lucky Charm
            return luckyCharmDuration;
        } else if( item == LootItemKind.HERO_MAGNET ) { // Hero Magnet
            return heroMagnetDuration;
        } else {
            return 0L;
        }
    }

    /**
     * For a STONE-category item, strips the STONE_ prefix from the item name and returns the unit
     * type with the remaining name, so STONE_X maps to unit type X; non-stone items, or names with
     * no matching type, give DEFAULT.
     */
    public static UnitType getStoneType( LootItemKind item ) {
        if( ItemStats.getCategory( item ).equals( ItemCategory.STONE ) ) {
            for( UnitType type : UnitType.values() ) {
                if( type.toString().equals( item.toString().substring( "STONE_".length() ) ) ) {
                    return type;
                }
            }
        }
        return UnitType.DEFAULT;
    }

    /**
     * Reverse of getStoneType: non-playable types return DEFAULT without searching; otherwise a
     * linear scan finds the item named STONE_ plus the type name, or DEFAULT if none exists.
     */
    public static LootItemKind getStoneItem( UnitType type ) {
        if( !UnitStats.isPlayable( type ) ) {
            return LootItemKind.DEFAULT;
        }
        for( LootItemKind loot : LootItemKind.cachedValues() ) {
            if( loot.toString().equals( "STONE_" + type.toString() ) ) {
                return loot;
            }
        }
        return LootItemKind.DEFAULT;
    }

    /**
     * Cosmetic means one of four categories: hero skins, portrait borders, portrait colors and
     * stamps; every other category returns false.
     */
    public static boolean isCosmeticItem( LootItemKind kind ) {
        switch( ItemStats.getCategory( kind ) ) {
            case HERO_SKIN:
            case PORTRAIT_BORDER:
            case PORTRAIT_COLOR:
            case STAMP:
                return true;
            default:
                return false;
        }
    }
}
