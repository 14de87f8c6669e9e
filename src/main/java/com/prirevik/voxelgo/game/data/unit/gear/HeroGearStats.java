package com.prirevik.voxelgo.game.data.unit.gear;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hero gear stats
 */
public class HeroGearStats extends VGOGeneralStats
{
    /**
     * This loads the table eagerly when the class initializes. getInstance always returns this one
     * object.
     */
    private static HeroGearStats instance = new HeroGearStats( "gearstats.tab" );
    /**
     * Map of the map of the map. Confused yet? Basically, this is an array indexed by UnitType, with the values being an array indexed
     * by RarityTier, with the values being an array indexed by SlotNumber, with each value being a LootItemKind. <br>
     * <br>
     * IT'S MAPS ALL THE WAY DOWN!!!
     */
    private Map<UnitType, Map<RarityTier, Map<SlotNumber, LootItemKind>>> statsByUnitTierSlot;

    @SuppressWarnings( "unchecked" )
    @Override
    protected final void applyValue( Object rowIndex, Object columnIndex, String value )
    {
        UnitType type = ( UnitType ) rowIndex;
        RarityTier tier = ( RarityTier ) columnIndex;
        // The cell holds a comma-separated list in slot ordinal order. For example, "A,B" fills
        // slots 0 and 1, and later slots stay messageType0.
        String[] gear = value.split( "," );
        Map<SlotNumber, LootItemKind> mapToPut = new EnumMap<>( SlotNumber.class );

        for ( SlotNumber es : SlotNumber.values() )
        {

            LootItemKind gearToGive = LootItemKind.DEFAULT;

            if ( es.ordinal() < gear.length )
            {
                gearToGive = EnumParser.lookupOrDefault( LootItemKind.class, gear[es.ordinal()], LootItemKind.DEFAULT );
            }

            mapToPut.put( es, gearToGive );
            // This puts the same map again on every pass, which is harmless. Rows for a unit that
            // is not playable have no outer map, so get(type) returns null and this line throws.
            statsByUnitTierSlot.get( type ).put( tier, mapToPut );
        }
    }

    @SuppressWarnings( "unchecked" )
    @Override
    protected final void reportMissingRow( String rawRowName, Object rowIndex )
    {
        UnitType unitType = ( UnitType ) rowIndex;
        // Only playable units are expected in the file, so missing rows for other units stay
        // silent.
        if ( UnitStats.isPlayable( unitType ) )
        {
            super.reportMissingRow( rawRowName, unitType );
        }
    };

    @Override
    protected final void reportMissingColumn( String rawColumnName, Object columnIndex )
    {
        RarityTier tier = ( RarityTier ) columnIndex;
        // Tiers above the content's current max rarity are not shipped yet, so their absence is
        // not reported either.
        if ( tier != RarityTier.DEFAULT && tier.ordinal() <= ContentHelper.getContentStats().getMaxRarity().ordinal() )
        {
            super.reportMissingColumn( rawColumnName, tier );
        }
    }

    public static HeroGearStats getInstance()
    {
        return instance;
    }

    private HeroGearStats( String file )
    {
        super( new EnumKeyMap<>( UnitType.class ), new EnumKeyMap<>( RarityTier.class ) );
        loadWithDefaultSource( file );
    }

    /**
     * Builds the default tables without loading a file
     */
    public HeroGearStats()
    {
        super( new EnumKeyMap<>( UnitType.class ), new EnumKeyMap<>( RarityTier.class ) );
        onSizes( 0, 0 );
    }

    @Override
    protected final void onSizes( int hint, int nColumns )
    {
        Map<SlotNumber, LootItemKind> tempSlotToDefaultItemMap = new EnumMap<>( SlotNumber.class );
        for ( SlotNumber es : SlotNumber.values() )
        {
            tempSlotToDefaultItemMap.put( es, LootItemKind.DEFAULT );
        }
        statsByUnitTierSlot = new EnumMap<>( UnitType.class );
        // Only playable units get tables, and each one gets every tier except DEFAULT.
        for ( UnitType t : UnitType.getValues() )
        {
            if ( UnitStats.isPlayable( t ) )
            {
                EnumMap<RarityTier, Map<SlotNumber, LootItemKind>> slotItemsToGive = new EnumMap<>( RarityTier.class );
                for ( RarityTier et : RarityTier.getCachedValues() )
                {
                    if ( et == RarityTier.DEFAULT )
                    {
                        continue;
                    }
                    // Each tier needs its own copy, because applyValue replaces whole maps and
                    // callers may read entries.
                    Map<SlotNumber, LootItemKind> mapToPut = new EnumMap<>( tempSlotToDefaultItemMap );
                    slotItemsToGive.put( et, mapToPut );
                }
                statsByUnitTierSlot.put( t, slotItemsToGive );
            }
        }

    }

    /**
     * Returns the Item the unit is supposed to get given the slot
     */
    public final LootItemKind getGearStat( UnitType unitType, RarityTier tier, SlotNumber slot )
    {
        // This returns null for a unit that is not playable. A known unit with the DEFAULT tier
        // also gets null, because that tier has no table.
        Map<RarityTier, Map<SlotNumber, LootItemKind>> outer = statsByUnitTierSlot.get( unitType );
        if ( outer != null )
        {
            Map<SlotNumber, LootItemKind> inner = outer.get( tier );
            if ( inner != null )
            {
                return inner.get( slot );
            }
        }
        return null;
    }

    /**
     * Returns all the stats the unit should get
     */
    public final Iterable<Map.Entry<SlotNumber, LootItemKind>> getStatEntries( UnitType unitType, RarityTier tier )
    {
        // This returns null rather than an empty iterable, so callers must check for null.
        if ( statsByUnitTierSlot.get( unitType ) != null )
        {
            if ( statsByUnitTierSlot.get( unitType ).get( tier ) != null )
            {
                return statsByUnitTierSlot.get( unitType ).get( tier ).entrySet();
            }
        }
        return null;
    }
}
