/*
 * Loads the chat stamp table once, at class initialisation, and answers static lookups between
 * stamp items, their chat codes and their heroes. applyValue stores each STAMP_CODE in both the
 * stamp-to-code and code-to-stamp maps, and each HERO in the stamp-to-hero map. handleRow drops
 * rows whose item is not a stamp. Missed lookups return an empty string or a DEFAULT constant, not
 * null.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.IdMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.IdKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ChatStampStats extends VGOGeneralStats<LootItemKind, StampOrHeroKind> {
	/**
	 * Created eagerly when the class initialises, so the table is already loaded by the time any
	 * static getter runs.
	 */
	private static ChatStampStats instance = new ChatStampStats();
	private Map<LootItemKind, String> stampCodes;
    private Map<String, LootItemKind> stampsByCode;
    private Map<LootItemKind, UnitType> stampHeroes;

    protected ChatStampStats() {
    	super(new IdKeyMap<LootItemKind>(LootItemKind.class), new EnumKeyMap<StampOrHeroKind>(StampOrHeroKind.class));
    	
        loadWithDefaultSource("chat_stamp_code_values.tab");
    }

    public static String getStampCode(LootItemKind stamp) {
        String code = instance.stampCodes.get(stamp);
        return code == null ? "" : code;
    }

    public static LootItemKind getStamp(String code) {
        LootItemKind stamp = instance.stampsByCode.get(code);
        return stamp == null ? LootItemKind.DEFAULT : stamp;
    }
    
    public static UnitType getHero(LootItemKind stamp) {
    	UnitType hero = instance.stampHeroes.get(stamp);
    	// Stamps with no hero entry yield UnitType.DEFAULT.
    	return (hero == null) ? UnitType.DEFAULT : hero;
    }

    public static Set<LootItemKind> getAllStamps() {
        // Only stamps that received a STAMP_CODE appear here; a stamp row with just a HERO value
        // is left out.
        return instance.stampCodes.keySet();
    }

	@Override
	protected void onSizes(int rowEstimate, int columnEstimate) {
		// The size estimates go unused; this creates the maps applyValue writes to, so it must run
		// before any value is applied.
		stampCodes = new IdMap<>(LootItemKind.class);
	    stampsByCode = new HashMap<>();
	    stampHeroes = new IdMap<>(LootItemKind.class);
	}

	// Only stamp items are kept as rows
	@Override
	protected void handleRow(String rowKey, LootItemKind def) {
		if (ItemStats.getCategory(def) == ItemCategory.STAMP) {
		    super.handleRow(rowKey, def);
		}
	}
	
	@Override
	protected void applyValue(LootItemKind rowKey, StampOrHeroKind fieldKey, String value) {
		switch(fieldKey) {
			case HERO:
				// An unrecognized hero name falls back to UnitType.DEFAULT instead of failing the
				// load.
				stampHeroes.put(rowKey, AdNetwork.tryValueOf(UnitType.class, value, UnitType.DEFAULT));
				break;
			case STAMP_CODE:
				// When two rows share a code, the later row wins here, so getStamp returns the
				// later stamp while both stamps still keep that code in stampCodes.
				stampsByCode.put(value, rowKey);
		        stampCodes.put(rowKey, value);
		        break;
		}
	}

	public static ChatStampStats getInstance() {
		return instance;
	}
}
