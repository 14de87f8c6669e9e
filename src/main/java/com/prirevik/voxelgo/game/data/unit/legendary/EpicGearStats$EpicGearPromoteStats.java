/*
 * Reads promotion shard costs per integer level row into a hero array and a gear array; a cell is
 * stored with the -1 fallback that is passed to parseIntOr.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;

class EpicGearStats$EpicGearPromoteStats extends VGOGeneralStats {
	
	protected int[] heroShardCosts;
	protected int[] gearShardCosts;
	
	private int currentLevel;
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void applyValue(Object row, Object col, String value) {
		int levelIndex = (Integer) row;
		ShardSource shardSource = (ShardSource) col;
		switch (shardSource) {
		case HERO_SHARDS:
			heroShardCosts[levelIndex] = com.prirevik.common.util.StringParser.parseIntOr(value, -1);
			break;
		case GEAR_SHARDS:
			gearShardCosts[levelIndex] = com.prirevik.common.util.StringParser.parseIntOr(value, -1);
			break;
		}
	}
	
	protected EpicGearStats$EpicGearPromoteStats() {
		super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ShardSource.class));
		loadWithDefaultSource("epicgearpromotecosts.tab");
	}
	
	@Override
	protected final void onSizes(int rows, int columns) {
		super.onSizes(rows, columns);
		// Sized rows + 1, like the level-up table; EpicGearStats reads only index 0 and returns -1
		// when the length is 1 or less.
		heroShardCosts = new int[rows + 1];
		gearShardCosts = new int[rows + 1];
	}
	
	@Override
	protected final void afterParse() {
		super.afterParse();
		for (currentLevel = 0; currentLevel < heroShardCosts.length; ++currentLevel) {
			// Stops at the first level where either cost is negative and leaves currentLevel on
			// the level before it.
			if (heroShardCosts[currentLevel] < 0 || gearShardCosts[currentLevel] < 0) {
				--currentLevel;
				return;
			}
		}
	}

}
