/*
 * Holds a grid of loot items with rarity tiers as rows and slot numbers as columns, parsed through
 * VGOGeneralStats. onSizes builds one EnumMap per tier, skipping RarityTier.DEFAULT, with every
 * slot preset to LootItemKind.DEFAULT. applyValue then overwrites single cells, and names that
 * match no LootItemKind become DEFAULT. The public constructor loads no file and only calls
 * onSizes, so a new instance is the all-default grid.
 */
package com.prirevik.voxelgo.game.data.unit.gear;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;

import java.util.EnumMap;
import java.util.Map;

@Deprecated
public class BaseHeroGearStats extends VGOGeneralStats
{
    
	private Map<RarityTier, Map<SlotNumber, LootItemKind>> statsByTierAndSlot;
	
	@SuppressWarnings( "unchecked" )
	@Override
	protected final void applyValue( Object rowIndex, Object columnIndex, String value )
	{
		RarityTier tier = ( RarityTier ) rowIndex;
		SlotNumber slot = ( SlotNumber ) columnIndex;
		statsByTierAndSlot.get( tier ).put( slot, EnumParser.lookupOrDefault( LootItemKind.class, value, LootItemKind.DEFAULT ) );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	protected final void reportMissingRow( String rawRowName, Object rowIndex )
	{
		RarityTier keyRow = ( RarityTier ) rowIndex;
		// DEFAULT has no row table, so its absence is not reported.
		if ( keyRow != RarityTier.DEFAULT )
		{
			super.reportMissingRow( rawRowName, keyRow );
		}
	};

	
	public BaseHeroGearStats()
	{
		super( new EnumKeyMap<>( RarityTier.class ), new EnumKeyMap<>( SlotNumber.class ) );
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
    	statsByTierAndSlot = new EnumMap<>( RarityTier.class );
    	RarityTier[] tiers = RarityTier.getCachedValues();
    	for ( RarityTier et : tiers )
    	{
    		if ( et == RarityTier.DEFAULT )
    		{
    			continue;
    		}
    		// Copying the template gives each tier its own map; sharing one map would let a write
    		// to one tier change every tier.
    		Map<SlotNumber, LootItemKind> mapToPut = new EnumMap<>( tempSlotToDefaultItemMap );
			statsByTierAndSlot.put( et, mapToPut );
    	}
	}

}
