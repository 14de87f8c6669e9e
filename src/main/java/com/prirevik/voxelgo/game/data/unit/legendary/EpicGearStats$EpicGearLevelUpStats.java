/*
 * Reads per-level shard costs into two int arrays indexed by the integer row key, one array for
 * hero shards and one for gear shards, each cell parsed with StringParser.parseIntWithCommas.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;

class EpicGearStats$EpicGearLevelUpStats extends VGOGeneralStats {
	
	protected int[] heroShardCosts;
	protected int[] gearShardCosts;
	
	private int currentLevel = 0;
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void applyValue(Object row, Object col, String value) {
		int levelIndex = (Integer) row;
		ShardCurrency shardSource = (ShardCurrency) col;
		switch (shardSource) {
		case HERO_SHARDS:
			heroShardCosts[levelIndex] = com.prirevik.common.util.StringParser.parseIntWithCommas(value);
			break;
		case GEAR_SHARDS:
			gearShardCosts[levelIndex] = com.prirevik.common.util.StringParser.parseIntWithCommas(value);
			break;
		}
	}
	
	protected EpicGearStats$EpicGearLevelUpStats() {
		super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ShardCurrency.class));
		loadWithDefaultSource("epicgearlevelcosts.tab");
	}
	
	@Override
	protected final void onSizes(int rows, int columns) {
		super.onSizes(rows, columns);
		// The arrays hold rows + 1 entries so index rows is valid, and onSizes must run before
		// applyValue writes into them.
		heroShardCosts = new int[rows + 1];
		gearShardCosts = new int[rows + 1];
		currentLevel = rows - 2;
	}
	
	@Override
	protected final void afterParse() {
		super.afterParse();
		// Finds the first negative hero shard cost and leaves currentLevel one below it, so a
		// negative at index 3 gives 2; with none, currentLevel ends at the array length.
		for (currentLevel = 0; currentLevel < heroShardCosts.length; ++currentLevel) {
			if (heroShardCosts[currentLevel] < 0) {
				--currentLevel;
				return;
			} 
		}
	}

}
