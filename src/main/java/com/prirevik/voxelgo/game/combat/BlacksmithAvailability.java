package com.prirevik.voxelgo.game.combat;

import java.util.Map;

import app.SupportUtils;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Epic gear rules read from the gear itself and the epic gear tables: which units can hold epic
 * gear, the bonus chosen for each star grade and the polish and shine put into it.
 */
public final class BlacksmithAvailability
{
    /**
     * The level new gear is forged at: the level-up cost tables count from it (see
     * EpicGearStats.getLevelUpCosts).
     */
    private static final int FORGED_LEVEL = 60;

    private BlacksmithAvailability()
    {
    }

    /**
     * The epic gear kind of a unit; HeroType.DEFAULT when the unit has none.
     */
    public static HeroType getHeroType( UnitType unitType )
    {
        return EpicGearStats.getSlotTier( unitType );
    }

    /**
     * The skill an epic gear kind grants: the skill named after the gear's unit and the first gear
     * slot, the key DisplayStringUtil.epicGearName reads (e.g. POISON_MAGE_GEAR_1); DEFAULT when
     * there is none.
     */
    public static AbilityType getAbilityType( HeroType gearType )
    {
        String name = EpicGearStats.getUnitForTier( gearType ).name() + "_GEAR_" + ( BaseIndex.ONE.ordinal() + 1 );
        return AdNetwork.tryValueOf( AbilityType.class, name, AbilityType.DEFAULT );
    }

    /**
     * A unit can hold epic gear when the tables give it a gear kind.
     */
    public static boolean isAvailable( UnitType unitType )
    {
        return getHeroType( unitType ) != HeroType.DEFAULT;
    }

    /**
     * The hero carries epic gear when its first slot holds an item.
     */
    public static boolean hasLegendaryGear( Hero hero )
    {
        return hero.getItem( BaseIndex.ONE ) != null;
    }

    /**
     * The bonus chosen for a star grade; BonusType.DEFAULT without gear, as UnitData.getItemStat.
     */
    public static BonusType getBonusType( GearRank rank, EpicGear gear )
    {
        if ( gear == null )
        {
            return BonusType.DEFAULT;
        }
        return gear.getBonus( rank );
    }

    /**
     * A star grade can be used once the content has that many epic stars.
     */
    public static boolean isRankEnabled( GearRank rank )
    {
        return rank.ordinal() + 1 <= ContentHelper.getContentStats().getEpicStars();
    }

    /**
     * A star grade of the gear is open to the local player: there is gear, the content has that
     * many stars and the player's team level reaches the grade's level requirement (until then
     * the UI shows the required level).
     */
    public static boolean isUnlocked( EpicGear gear, GearRank rank )
    {
        return gear != null && isRankEnabled( rank )
                && SupportUtils.game.getUser().getTeamLevelRaw() >= EpicGearStats.getStarLevelReq( rank );
    }

    /**
     * The shard item of the gear's kind, spent on its star grades (see canEnchant).
     */
    public static LootItemKind getShardItem( EpicGear gear )
    {
        return EpicGearStats.getShardForSlot( gear.getKind() );
    }

    /**
     * The hero's stone item, the other item a star grade costs (see canEnchant).
     */
    public static LootItemKind getEpicShardFor( Hero hero )
    {
        return UnitStats.getStoneCost( hero.getUnitType() );
    }

    /**
     * The gear's total bonus of one kind: the star table's bonus of that kind for each star grade
     * that chose it. No gear gives no bonus.
     */
    public static float getBonus( EpicGear gear, BonusType type )
    {
        if ( gear == null )
        {
            return 0f;
        }
        float total = 0f;
        for ( GearRank rank : GearRank.getValues() )
        {
            if ( gear.getBonus( rank ) == type )
            {
                total += getStarBonus( rank, type );
            }
        }
        return total;
    }

    /**
     * The bonus one star grade of the hero's epic gear gives, formatted for display (the callers
     * put the "+" and the stat's name around it): the star table's attack or health bonus as a
     * whole number, its aspect bonus as a decimal. Without gear, or for a grade with no bonus,
     * the amount is 0.
     */
    public static String formatBonus( Hero hero, BonusType type, GearRank rank )
    {
        float amount = ( hero.getItem( BaseIndex.ONE ) == null ) ? 0f : getStarBonus( rank, type );
        if ( type == BonusType.ASPECT_BONUS )
        {
            return DisplayStringUtil.formatFloat( amount );
        }
        return DisplayStringUtil.formatInt( (int) amount );
    }

    private static float getStarBonus( GearRank rank, BonusType type )
    {
        switch ( type )
        {
            case ATTACK_BONUS:
                return EpicGearStats.getStarAttackBonus( rank );
            case HEALTH_BONUS:
                return EpicGearStats.getStarHealthBonus( rank );
            case ASPECT_BONUS:
                return EpicGearStats.getStarAspectBonus( rank );
            default:
                return 0f;
        }
    }

    /**
     * Polish or shine put into one star grade. The gear keeps polish as the grade's amount and
     * shine as its cap (see ClientEpicItem); it holds no other resource, and no gear holds none.
     */
    public static int getResourceAmount( EpicGear gear, GearRank rank, ResourceType resource )
    {
        if ( gear == null )
        {
            return 0;
        }
        if ( resource == ResourceType.EPIC_GEAR_POLISH )
        {
            return (int) gear.getAmount( rank );
        }
        if ( resource == ResourceType.EPIC_GEAR_SHINE )
        {
            return (int) gear.getCap( rank );
        }
        return 0;
    }

    /**
     * The epic forge is open for good once bought (PERM_BLACKSMITH); EPIC_FORGE_PERM only gates the buy.
     */
    public static boolean hasPermanentForge( Player player )
    {
        return player.hasAccountFlag( AccountFlag.PERM_BLACKSMITH );
    }

    /**
     * A temporary epic forge item, once used, keeps the forge open until its end timestamp.
     */
    public static boolean isTemporaryForgeActive( Player player )
    {
        return player.getTimestamp( TimestampKey.TEMPORARY_EPIC_FORGE_END ) > TimeUtil.serverNow();
    }

    /**
     * The forge can be used with permanent access or while a temporary forge is active.
     */
    public static boolean canUseForge( Player player )
    {
        return hasPermanentForge( player ) || isTemporaryForgeActive( player );
    }

    /**
     * When the dungeon blacksmith the player paid for closes, as a server time.
     */
    public static long getBlacksmithEnd( Player player )
    {
        return player.getTimestamp( TimestampKey.DUNGEON_BLACKSMITH_END );
    }

    /**
     * The gear in the slot can be forged (no gear yet: the unit and gear shards of the forge cost
     * are owned) or levelled up (below the level cap of the hero's ascension, as
     * EpicGearUpgradable reads it, with the level-up cost owned).
     */
    public static boolean canUpgrade( Player player, Hero hero, BaseIndex slot )
    {
        return isCraftable( player, hero, slot ) || isUpgradable( player, hero, slot );
    }

    /**
     * The slot holds no gear yet and the unit and gear shards of the forge cost are owned.
     */
    public static boolean isCraftable( Player player, Hero hero, BaseIndex slot )
    {
        return isAvailable( hero.getUnitType() ) && hero.getItem( slot ) == null
                && hasItems( player, EpicGearStats.getUnitShardCosts( hero, slot ) );
    }

    /**
     * The gear in the slot is below the level cap of the hero's ascension and its level-up cost
     * is owned.
     */
    public static boolean isUpgradable( Player player, Hero hero, BaseIndex slot )
    {
        EpicGear gear = hero.getItem( slot );
        return isAvailable( hero.getUnitType() ) && gear != null
                && gear.getLevel() < EpicGearStats.getMaxCapacity( hero.getAscension() )
                && hasItems( player, EpicGearStats.getLevelUpCosts( hero, slot ) );
    }

    /**
     * A star grade of the gear in the slot can take a bonus: one of the content's gear ranks still
     * without a bonus whose team level requirement is met and whose stone and shard costs are owned.
     */
    public static boolean canEnchant( Player player, Hero hero, BaseIndex slot )
    {
        EpicGear gear = hero.getItem( slot );
        if ( gear == null )
        {
            return false;
        }
        UnitType unitType = hero.getUnitType();
        LootItemKind stone = UnitStats.getStoneCost( unitType );
        LootItemKind shard = EpicGearStats.getShardForSlot( EpicGearStats.getSlotTier( unitType ) );
        for ( GearRank rank : GearRank.getValues() )
        {
            if ( isRankEnabled( rank )
                    && gear.getBonus( rank ) == BonusType.DEFAULT
                    && player.getTeamLevelRaw() >= EpicGearStats.getStarLevelReq( rank )
                    && player.getItemCount( stone ) >= EpicGearStats.getStarStoneCost( rank )
                    && player.getItemCount( shard ) >= EpicGearStats.getStarShardCost( rank ) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Forges the epic gear of the hero's gear kind into an empty slot: the unit and gear shards of
     * the forge cost are spent and the new gear starts at the level the level-up tables count
     * from.
     */
    public static void forgeEpicItem( UnitData hero, BaseIndex slot, Player player ) throws ClientErrorException
    {
        if ( !isAvailable( hero.getUnitType() ) || hero.getItem( slot ) != null )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        Map<LootItemKind, Integer> costs = EpicGearStats.getUnitShardCosts( hero, slot );
        if ( !hasItems( player, costs ) )
        {
            throw new ClientErrorException( ActionError.DONT_HAVE_ITEM );
        }
        burnItems( player, costs, "forge epic item", hero.getUnitType().name() );
        ClientEpicItem gear = new ClientEpicItem();
        gear.setKind( getHeroType( hero.getUnitType() ) );
        gear.setLevel( FORGED_LEVEL );
        hero.setItem( slot, gear );
    }

    /**
     * Raises the gear in the slot one level, spending its level-up cost; the level cap of the
     * hero's ascension stops it with EPIC_GEAR_MAX_LEVEL.
     */
    public static void levelUpEpicItem( UnitData hero, BaseIndex slot, Player player ) throws ClientErrorException
    {
        EpicGear gear = hero.getItem( slot );
        if ( gear == null || !isAvailable( hero.getUnitType() ) )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        if ( gear.getLevel() >= EpicGearStats.getMaxCapacity( hero.getAscension() ) )
        {
            throw new ClientErrorException( ActionError.EPIC_GEAR_MAX_LEVEL );
        }
        Map<LootItemKind, Integer> costs = EpicGearStats.getLevelUpCosts( hero, slot );
        if ( !hasItems( player, costs ) )
        {
            throw new ClientErrorException( ActionError.DONT_HAVE_ITEM );
        }
        burnItems( player, costs, "level up epic item", hero.getUnitType().name() );
        hero.setItemLevel( slot, gear.getLevel() + 1 );
    }

    /**
     * Levels the gear in the slot up as far as the owned items and the level cap allow; the first
     * level fails as levelUpEpicItem does.
     */
    public static void maxEpicGearLevel( UnitData hero, BaseIndex slot, Player player ) throws ClientErrorException
    {
        levelUpEpicItem( hero, slot, player );
        while ( isUpgradable( player, hero, slot ) )
        {
            levelUpEpicItem( hero, slot, player );
        }
    }

    /**
     * The forge charge dialog offers a choice when the player holds charge consumables to spend;
     * otherwise a charge is bought straight away.
     */
    public static boolean canBuyCharges( Player player )
    {
        return player.getItemCount( LootItemKind.BLACKSMITH_CHARGE_CONSUMABLE ) > 0;
    }

    /**
     * Buys the permanent epic forge for its diamond cost.
     */
    public static void unlockBlacksmith( Player player ) throws ClientErrorException
    {
        if ( hasPermanentForge( player ) )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        int cost = EpicGearStats.getPermBlacksmithCost();
        if ( player.getResource( ResourceType.DIAMONDS ) < cost )
        {
            throw new ClientErrorException( ActionError.NOT_ENOUGH_DIAMONDS );
        }
        ResourceHelper.burnResource( player, ResourceType.DIAMONDS, cost, "unlock blacksmith" );
        player.setAccountFlag( AccountFlag.PERM_BLACKSMITH, true );
    }

    /**
     * The next star grade of the gear that can take a bonus (the first of the content's grades
     * still without one); null once every grade has its bonus.
     */
    private static GearRank getNextRank( EpicGear gear )
    {
        for ( GearRank rank : GearRank.getValues() )
        {
            if ( isRankEnabled( rank ) && gear.getBonus( rank ) == BonusType.DEFAULT )
            {
                return rank;
            }
        }
        return null;
    }

    private static Map<LootItemKind, Integer> getStarCosts( UnitType unitType, GearRank rank )
    {
        Map<LootItemKind, Integer> costs = new java.util.HashMap<>();
        costs.put( UnitStats.getStoneCost( unitType ), EpicGearStats.getStarStoneCost( rank ) );
        costs.put( EpicGearStats.getShardForSlot( EpicGearStats.getSlotTier( unitType ) ), EpicGearStats.getStarShardCost( rank ) );
        return costs;
    }

    /**
     * What enchanting the gear in the slot would do: the next star grade to take a bonus, its
     * stone and shard costs and the stars reached; enchanted once every grade has its bonus, and
     * maxed when the enchant can be made now (canEnchant).
     */
    public static EnchantResult getEnchantResult( Player player, Hero hero, BaseIndex slot )
    {
        EnchantResult result = new EnchantResult();
        EpicGear gear = hero.getItem( slot );
        if ( gear == null )
        {
            result.error = ActionError.ERROR;
            return result;
        }
        result.startLevel = gear.getLevel();
        result.endLevel = gear.getLevel();
        GearRank rank = getNextRank( gear );
        if ( rank == null )
        {
            result.enchanted = true;
            result.error = ActionError.EPIC_GEAR_MAX_LEVEL;
            return result;
        }
        result.costs = getStarCosts( hero.getUnitType(), rank );
        result.stars = rank.ordinal() + 1;
        result.endLevel = Math.max( gear.getLevel(), EpicGearStats.getStarLevelReq( rank ) );
        result.maxed = canEnchant( player, hero, slot );
        if ( !result.maxed )
        {
            result.error = ActionError.DONT_HAVE_ITEM;
        }
        return result;
    }

    /**
     * Gives the star grade of the hero's epic gear its bonus: the grade must be open, still
     * without a bonus and its stone and shard costs owned; the bonus is drawn from the grade's
     * red, blue and purple bonuses with the player's forge random.
     */
    public static void evolveEpicGearStar( Player player, UnitData hero, GearRank rank ) throws ClientErrorException
    {
        EpicGear gear = hero.getItem( BaseIndex.ONE );
        if ( gear == null || !isRankEnabled( rank ) || gear.getBonus( rank ) != BonusType.DEFAULT )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        if ( player.getTeamLevelRaw() < EpicGearStats.getStarLevelReq( rank ) )
        {
            throw new ClientErrorException( ActionError.EPIC_GEAR_MAX_LEVEL );
        }
        Map<LootItemKind, Integer> costs = getStarCosts( hero.getUnitType(), rank );
        if ( !hasItems( player, costs ) )
        {
            throw new ClientErrorException( ActionError.DONT_HAVE_ITEM );
        }
        burnItems( player, costs, "evolve epic gear star", hero.getUnitType().name() );
        BonusType[] choices = { EpicGearStats.getStarRedBonus( rank ), EpicGearStats.getStarBlueBonus( rank ), EpicGearStats.getStarPurpleBonus( rank ) };
        gear.setGrade( rank, choices[player.getSeedRandom( LootSource.LOOT ).nextInt( choices.length )] );
    }

    /**
     * Takes the bonus off a star grade and gives back its full stone and shard costs, with the
     * polish and shine put into it.
     */
    public static void refundEpicGearStar( Player player, EpicGear gear, GearRank rank ) throws ClientErrorException
    {
        clearStar( player, gear, rank, 1f, "refund epic gear star" );
    }

    /**
     * Scours the bonus off a star grade of the hero's epic gear: its stone and shard costs come
     * back at the scour return rate, and the polish and shine put into it are given back.
     */
    public static void scourEpicGearStar( Player player, UnitData hero, GearRank rank ) throws ClientErrorException
    {
        clearStar( player, hero.getItem( BaseIndex.ONE ), rank, EpicGearStats.getScourReturnRate(), "scour epic gear star" );
    }

    private static void clearStar( Player player, EpicGear gear, GearRank rank, float returnRate, String reason ) throws ClientErrorException
    {
        if ( gear == null || gear.getBonus( rank ) == BonusType.DEFAULT )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        UnitType unitType = EpicGearStats.getUnitForTier( gear.getKind() );
        for ( Map.Entry<LootItemKind, Integer> cost : getStarCosts( unitType, rank ).entrySet() )
        {
            int amount = (int) ( cost.getValue().intValue() * returnRate );
            if ( amount > 0 )
            {
                ResourceHelper.grantItem( player, cost.getKey(), amount, true, reason );
            }
        }
        returnResource( player, ResourceType.EPIC_GEAR_POLISH, gear.getAmount( rank ) );
        returnResource( player, ResourceType.EPIC_GEAR_SHINE, gear.getCap( rank ) );
        gear.setGrade( rank, BonusType.DEFAULT );
        gear.setAmount( rank, 0L );
        gear.setCap( rank, 0L );
    }

    private static void returnResource( Player player, ResourceType type, long amount )
    {
        if ( amount > 0 )
        {
            player.setResource( type, player.getResource( type ) + amount );
        }
    }

    /**
     * Puts polish into a star grade that has its bonus; the polish held is spent when spend is
     * set. The grade's shine is the cap of the polish it holds.
     */
    public static void addPolish( Player player, EpicGear gear, GearRank rank, int count, boolean spend ) throws ClientErrorException
    {
        if ( gear == null || gear.getBonus( rank ) == BonusType.DEFAULT || count <= 0 )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        long amount = Math.min( gear.getAmount( rank ) + count, gear.getCap( rank ) );
        long added = amount - gear.getAmount( rank );
        spendResource( player, ResourceType.EPIC_GEAR_POLISH, added, spend );
        gear.setAmount( rank, amount );
    }

    /**
     * Puts shine into a star grade that has its bonus, raising the cap of the polish it holds;
     * the shine held is spent when spend is set.
     */
    public static void addShine( Player player, EpicGear gear, GearRank rank, int count, boolean spend ) throws ClientErrorException
    {
        if ( gear == null || gear.getBonus( rank ) == BonusType.DEFAULT || count <= 0 )
        {
            throw new ClientErrorException( ActionError.ERROR );
        }
        spendResource( player, ResourceType.EPIC_GEAR_SHINE, count, spend );
        gear.setCap( rank, gear.getCap( rank ) + count );
    }

    private static void spendResource( Player player, ResourceType type, long amount, boolean spend ) throws ClientErrorException
    {
        if ( !spend || amount <= 0 )
        {
            return;
        }
        if ( player.getResource( type ) < amount )
        {
            throw new ClientErrorException( ActionError.DONT_HAVE_ITEM );
        }
        ResourceHelper.burnResource( player, type, amount, "epic gear star" );
    }

    /**
     * Adds one to the star grade's polish numTimes over (the debug command's gear stat), raising
     * its shine with it where the polish would pass it.
     */
    public static void addGearStat( Player player, EpicGear gear, GearRank rank, int numTimes, boolean spend ) throws ClientErrorException
    {
        if ( gear.getAmount( rank ) + numTimes > gear.getCap( rank ) )
        {
            addShine( player, gear, rank, (int) ( gear.getAmount( rank ) + numTimes - gear.getCap( rank ) ), spend );
        }
        addPolish( player, gear, rank, numTimes, spend );
    }

    /**
     * Takes numTimes off the star grade's polish, never below 0; what is taken is given back when
     * spend is set.
     */
    public static void removeGearStat( Player player, EpicGear gear, GearRank rank, int numTimes, boolean spend )
    {
        long amount = Math.max( 0L, gear.getAmount( rank ) - numTimes );
        if ( spend )
        {
            returnResource( player, ResourceType.EPIC_GEAR_POLISH, gear.getAmount( rank ) - amount );
        }
        gear.setAmount( rank, amount );
    }

    private static void burnItems( Player player, Map<LootItemKind, Integer> costs, String reason, String unit )
    {
        for ( Map.Entry<LootItemKind, Integer> cost : costs.entrySet() )
        {
            if ( cost.getValue().intValue() > 0 )
            {
                ResourceHelper.burnItem( player, cost.getKey(), cost.getValue().intValue(), reason, unit );
            }
        }
    }

    private static boolean hasItems( Player player, Map<LootItemKind, Integer> costs )
    {
        for ( Map.Entry<LootItemKind, Integer> cost : costs.entrySet() )
        {
            if ( player.getItemCount( cost.getKey() ) < cost.getValue().intValue() )
            {
                return false;
            }
        }
        return true;
    }
}
