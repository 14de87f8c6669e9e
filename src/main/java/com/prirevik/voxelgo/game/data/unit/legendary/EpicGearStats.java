/*
 * Static facade over four table-backed stats objects and one constants object, each built when
 * this class initializes. It turns hero and unit types into shard item kinds by composing enum
 * names, and maps units to hero types through the mapping table. It also builds level-up and
 * promote cost maps, using the local tables at ascension 0 and AscensionStats otherwise. Its
 * remaining methods clamp gear capacity by ascension and answer per-star lookups with a fixed
 * value for ranks the star table lacks.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.collect.IdMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stats for epic gear
 */
public class EpicGearStats
{
    
    /**
     * Each constructor calls loadWithDefaultSource with its own .tab file, so the tables are read
     * while this class initializes, before any getter runs.
     */
    private static final EpicGearStats$EpicGearLevelUpStats levelUpStats = new EpicGearStats$EpicGearLevelUpStats();
    private static final EpicGearStats$EpicGearMappingStats mappingStats = new EpicGearStats$EpicGearMappingStats();
    private static final EpicGearStats$EpicGearPromoteStats promoteStats = new EpicGearStats$EpicGearPromoteStats();
    private static final EpicGearStats$EpicGearStarStats starStats = new EpicGearStats$EpicGearStarStats();
    
    private static final VGOConstantStats<EpicGearStats$Constants> constantStats = new VGOConstantStats<>( "epicgearconstants.tab", EpicGearStats$Constants.class );
    
    /**
     * Arrays.asList gives a fixed-size list, so callers of getAllStats cannot add or remove
     * entries; the constants object sits before the star table in this order.
     */
    private static final List<? extends GeneralStats<?,?>> allStats = Arrays.asList( new GeneralStats<?, ?>[] { levelUpStats, mappingStats,
            promoteStats, constantStats, starStats } );

    public static Collection<? extends GeneralStats<?, ?>> getAllStats()
    {
        return allStats;
    }

    /**
     * Builds the item name as "SHARD_" plus the hero type's name, so a type named FOO looks up
     * SHARD_FOO; a name with no matching LootItemKind gives LootItemKind.DEFAULT.
     */
    public static LootItemKind getShardForSlot( HeroType type )
    {
        String item = type.name();
        return EnumParser.lookupOrDefault( LootItemKind.class, "SHARD_" + item, LootItemKind.DEFAULT );
    }
    
    /**
     * Same lookup with an "_EPIC" suffix, so unit type FOO looks up SHARD_FOO_EPIC; getSlotTier
     * uses it to test availability.
     */
    private static LootItemKind getEpicShard( UnitType type )
    {
        String item = type.name();
        return EnumParser.lookupOrDefault( LootItemKind.class, "SHARD_" + item + "_EPIC", LootItemKind.DEFAULT );
    }
    
    public static int getMaxLevel()
    {
        // The level limit comes from the content stats' epic star count, not from the length of
        // the level-up table.
        return ContentHelper.getContentStats().getEpicStars();
    }

    public static Map<LootItemKind, Integer> getUnitShardCosts( Hero hero, BaseIndex baseIndex )
    {
        Map<LootItemKind, Integer> costs = new IdMap<>( LootItemKind.class );
        LootItemKind slotTier = getShardForSlot( getSlotTier( hero.getUnitType() ) );
        // Both amounts are the row-0 promote costs: the unit's stone cost item takes the hero
        // shard amount and its slot-tier shard takes the gear shard amount.
        costs.put( UnitStats.getStoneCost( hero.getUnitType() ), getPromoteHeroShards( 0 ) );
        costs.put( slotTier, getPromoteGearShards( 0 ) );
        return costs;
    }

    public static Map<LootItemKind, Integer> getLevelUpCosts( Hero hero, BaseIndex baseIndex )
    {
        // The level is the item at baseIndex floored at 60, or 60 when that item is null; an item
        // at level 45 gives 60 and one at 72 gives 72.
        int unitLevel = ( hero.getItem( baseIndex ) != null ) ? Math.max( 60, hero.getItem( baseIndex ).getLevel() ) : 60;
        int legendaryLevel = AbilityRules.getLegendaryLevel( unitLevel, hero.getAscension() );
        LootItemKind gearSlotTier = getShardForSlot( getSlotTier( hero.getUnitType() ) );
        // UnitStats supplies the stone cost item as the hero shard key and the shard cost item as
        // the unit shard key passed to buildCostMap.
        return buildCostMap( legendaryLevel, UnitStats.getStoneCost( hero.getUnitType() ), gearSlotTier, UnitStats.getShardCost( hero.getUnitType() ),
                hero.getAscension() );
    }
    
    /**
     * Puts three entries into a HashMap, so if two of the item kinds are equal the later put wins.
     * At ascension 0 the unit shard amount is 0; above 0 it comes from
     * AscensionStats.getEpicAscensionShards.
     */
    public static Map<LootItemKind, Integer> buildCostMap( int level, LootItemKind heroShardItem, LootItemKind gearShardItem, LootItemKind unitShardItem, int ascension )
    {
        Map<LootItemKind, Integer> costs = new HashMap<>();
        costs.put( heroShardItem, getLevelUpHeroShards( level, ascension ) );
        costs.put( gearShardItem, getLevelUpGearShards( level, ascension ) );
        if ( ascension > 0 )
        {
            costs.put( unitShardItem, AscensionStats.getEpicAscensionShards( level ) );
        }
        else
        {
            costs.put( unitShardItem, 0 );
        }
        return costs;
    }

    public static HeroType getSlotTier( UnitType type )
    {
        // A unit with no row in the mapping table gives null here.
        HeroType mapped = mappingStats.slotMapping.get( type );

        LootItemKind epicShard = getEpicShard( type );

        // The mapped hero type is returned only when the unit's epic shard item is available; an
        // unmapped unit or an unavailable shard gives HeroType.DEFAULT.
        if ( epicShard != null && ItemStats.isAvailable( epicShard, false ) )
        {
            return mapped == null ? HeroType.DEFAULT : mapped;
        }

        return HeroType.DEFAULT;
    }

    public static HeroType getTierFromShard( LootItemKind shard )
    {
        // Skips the "SHARD_" prefix
        String sub = shard.getItemKey().substring( 6 );
        // A key of SHARD_FOO leaves FOO, which becomes HeroType FOO if that constant exists and
        // HeroType.DEFAULT otherwise.
        HeroType type = AdNetwork.tryValueOf( HeroType.class, sub, HeroType.DEFAULT );
        return type == null ? HeroType.DEFAULT : type;
    }

    public static UnitType getUnitForTier( HeroType tier )
    {
        UnitType valueToReturn = UnitType.DEFAULT;
        // EnumMap iterates in UnitType declaration order, so the first unit mapped to this tier
        // wins; if none matches, UnitType.DEFAULT is returned.
        for ( Map.Entry<UnitType, HeroType> entry : mappingStats.slotMapping.entrySet() )
        {
            if ( entry.getValue() == tier )
            {
                valueToReturn = entry.getKey();
                break;
            }
        }
        return valueToReturn;
    }

    public static int getLevelUpHeroShards( int level, int ascension )
    {
        if ( ascension == 0 )
        {
            // Level 60 or below maps to index 1 and level 63 to index 4, so index 0 is never read.
            // An index past the end takes the last entry, e.g. index 6 on a length-4 array reads
            // index 3.
            int index = Math.max( 0, level - 60 ) + 1;
            index = index >= levelUpStats.heroShardCosts.length ? ( levelUpStats.heroShardCosts.length - 1 ) : index;
            return levelUpStats.heroShardCosts[index];
        }
        else
        {
            return AscensionStats.getEpicHeroShards( level );
        }
    }

    public static int getLevelUpGearShards( int level, int ascension )
    {
        if ( ascension == 0 )
        {
            // Same index rule as the hero shard lookup, applied to the gear shard column.
            int index = Math.max( 0, level - 60 ) + 1;
            index = index >= levelUpStats.gearShardCosts.length ? ( levelUpStats.gearShardCosts.length - 1 ) : index;
            return levelUpStats.gearShardCosts[index];
        }
        else
        {
            return AscensionStats.getEpicGearShards( level );
        }
    }

    public static int getPromoteHeroShards( int level )
    {
        // Length 1 or less means the table parsed no rows, giving -1; otherwise the row-0 cost is
        // returned whatever level is passed.
        return ( promoteStats.heroShardCosts.length - 1 <= 0 ) ? -1
                : promoteStats.heroShardCosts[0];
    }

    public static int getPromoteGearShards( int level )
    {
        // Gear shard counterpart of the hero promote cost, with the same -1 rule.
        return ( promoteStats.gearShardCosts.length - 1 <= 0 ) ? -1
                : promoteStats.gearShardCosts[0];
    }

    public static int getMaxCapacity( int ascension )
    {
        // Capacity is the global max level times (ascension + 1). With a global max of 100, a hero
        // cap of 80 and ascension 2, this gives 300, which clampCapacity lowers to 240.
        int max = UnitStats.getGlobalMaxLevel() + UnitStats.getGlobalMaxLevel() * ascension;
        return clampCapacity( max, ascension );
    }

    public static int clampCapacity( int capacity, int heroAscension )
    {
        // The limit is the hero level cap times (ascension + 1); because min is used, a capacity
        // is only lowered, never raised.
        return Math.min( capacity, UnitStats.getHeroLevelCap() + UnitStats.getHeroLevelCap() * heroAscension );
    }
    
    public static float getScourReturnRate() {
    	// Read from the constants object on each call rather than cached here.
    	return constantStats.getStats().SCOUR_RETURN_RATE;
    }
    
    public static int getPermBlacksmithCost() {
    	return constantStats.getStats().PERM_BLACKSMITH_COST;
    }
    
    public static int getStarCapacity( GearRank r )
    {
        Integer capacity = starStats.capacities.get( r );
        // A rank with no row returns -1, which sets it apart from a parsed 0.
        return ( capacity != null ) ? capacity.intValue() : -1;
    }

    public static int getStarLevelReq( GearRank r )
    {
        Integer levelReq = starStats.levelReqs.get( r );
        // A missing rank also gives -1 for the level requirement.
        return ( levelReq != null ) ? levelReq.intValue() : -1;
    }

    public static int getStarAttackBonus( GearRank r )
    {
        Integer attackBonus = starStats.attackBonuses.get( r );
        // A rank with no row contributes no attack bonus.
        return ( attackBonus != null ) ? attackBonus.intValue() : 0;
    }

    public static int getStarHealthBonus( GearRank r )
    {
        Integer healthBonus = starStats.healthBonuses.get( r );
        // A missing rank gives a health bonus of 0.
        return ( healthBonus != null ) ? healthBonus.intValue() : 0;
    }

    public static float getStarAspectBonus( GearRank r )
    {
        Float aspectBonus = starStats.aspectBonuses.get( r );
        // A missing rank gives an aspect bonus of 0.0f.
        return ( aspectBonus != null ) ? aspectBonus.floatValue() : 0.0f;
    }

    public static BonusType getStarRedBonus( GearRank r )
    {
        BonusType redBonus = starStats.redBonuses.get( r );
        // Missing ranks fall back to BonusType.DEFAULT, as the blue and purple getters also do.
        return ( redBonus != null ) ? redBonus : BonusType.DEFAULT;
    }

    public static BonusType getStarBlueBonus( GearRank r )
    {
        BonusType blueBonus = starStats.blueBonuses.get( r );
        return ( blueBonus != null ) ? blueBonus : BonusType.DEFAULT;
    }

    public static BonusType getStarPurpleBonus( GearRank r )
    {
        BonusType purpleBonus = starStats.purpleBonuses.get( r );
        return ( purpleBonus != null ) ? purpleBonus : BonusType.DEFAULT;
    }

    public static float getStarPurpleMin( GearRank r )
    {
        Float purpleMin = starStats.purpleMins.get( r );
        return ( purpleMin != null ) ? purpleMin.floatValue() : 0.f;
    }

    public static float getStarPurpleMax( GearRank r )
    {
        Float purpleMax = starStats.purpleMaxes.get( r );
        // A rank absent from the table returns 0, while a present row whose text failed to parse
        // was stored with the 1f fallback.
        return ( purpleMax != null ) ? purpleMax.floatValue() : 0.f;
    }

    public static int getStarStoneCost( GearRank r )
    {
        Integer stoneCost = starStats.stoneCosts.get( r );
        // A missing rank costs 0 stones.
        return ( stoneCost != null ) ? stoneCost.intValue() : 0;
    }

    public static int getStarShardCost( GearRank r )
    {
        Integer shardCost = starStats.shardCosts.get( r );
        // A missing rank costs 0 shards.
        return ( shardCost != null ) ? shardCost.intValue() : 0;
    }
    
}
