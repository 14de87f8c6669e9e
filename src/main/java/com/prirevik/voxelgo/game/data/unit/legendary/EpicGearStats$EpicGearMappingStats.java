/*
 * Maps each unit type to a hero type, read from the SLOT_0 column of epicgearmapping.tab; other
 * LegendarySlot columns fall through the switch unread. Text that matches no HeroType goes through
 * AdNetwork.tryValueOf with HeroType.DEFAULT as the fallback.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.Map;

class EpicGearStats$EpicGearMappingStats extends VGOGeneralStats {
	
	protected Map<UnitType, HeroType> slotMapping;

	@Override
	@SuppressWarnings("unchecked")
	protected final void applyValue(Object row, Object col, String value) {
		UnitType unitType = (UnitType) row;
		LegendarySlot slotIndex = (LegendarySlot) col;
		switch (slotIndex) {
		case SLOT_0:
			slotMapping.put(unitType, AdNetwork.tryValueOf(HeroType.class, value, HeroType.DEFAULT));
			break;		
		}
	}
	
	protected EpicGearStats$EpicGearMappingStats() {
		super(new EnumKeyMap<>(UnitType.class), new EnumKeyMap<>(LegendarySlot.class));
		loadWithDefaultSource("epicgearmapping.tab");
	}
	
	@Override
	protected final void onSizes(int rows, int columns) {
		super.onSizes(rows, columns);
		// A fresh EnumMap on each sizing pass, so a unit without a row has no entry.
		slotMapping = new EnumMap<>(UnitType.class);
	}
	
	@Override
	protected final void reportMissingRow(String value, Object rowIndex) {}
	
}
