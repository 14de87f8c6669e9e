package com.prirevik.common.stats;

import java.util.Map;

import org.apache.commons.logging.LogFactory;

/**
 * Holds one stats object and reloads it from the table of the chosen shard.
 */
public class ShardStats<S extends VGOGeneralStats<?, ?>> {
	
	private final S stats;
	private int shardId = 0;
	private String tablePrefix;
	
	static {
		LogFactory.getLog(ShardStats.class);
	}
	
	public ShardStats(String tablePrefix, S stats) {
		this.tablePrefix = tablePrefix;
		this.stats = stats;
	}
	
	public void loadShard(int shardId, Map<String, String> entityTableFiles) {
		// With prefix "units" and shard 3, the key is "units.3.tab".
		final String tableKey = String.format("%s.%d.%s", tablePrefix, shardId, "tab");
		final String tableData = entityTableFiles.get(tableKey);
		
		// No table content given: keep the current shard if unchanged, else load it from the default source.
		if (tableData == null) {
			if (this.shardId == shardId) {
				return;
			}
			stats.loadWithDefaultSource(tableKey);
		} else {
			stats.parseString(tableKey, tableData);
		}
		
		// Recorded only after loading succeeds, so a load that throws keeps the old shard id.
		this.shardId = shardId;
	}
	
	public final int getShardId() {
		return shardId;
	}
	
	/**
	 * The seed of the loaded shard, so each shard rolls its own values.
	 */
	public final long getSeed() {
		return shardId;
	}
	
	public final S getStats() {
		return stats;
	}
}
