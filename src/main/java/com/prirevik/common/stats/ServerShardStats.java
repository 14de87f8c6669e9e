/*
 * Server variant of shard stats whose loadShard only logs an error and fails an assertion, so no
 * shard is ever loaded.
 */
package com.prirevik.common.stats;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shard stats for servers, which never switch to another shard.
 */
public abstract class ServerShardStats<S extends VGOGeneralStats<?, ?>> extends ShardStats<S> {
	
	private static final Log log = LogFactory.getLog(ServerShardStats.class);
	
	static {
		new HashMap<Object, Object>();
	}
	
	@Override
	public final void loadShard(int shardId, Map<String, String> entityTableFiles) {
		log.error("Servers cannot change shardID.");
		assert false;
	}
	
	protected ServerShardStats() {
		// Passes a null prefix and null stats, so getStats returns null.
		super(null, null);
	}
}
