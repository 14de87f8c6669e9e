/*
 * Stats base whose default source comes from StatsManager: loadWithDefaultSource hands the source
 * name and StatsManager.getSource() to loadFromSource. Static counters and a flag are shared by
 * all instances.
 */
package com.prirevik.common.stats;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.StatsManager;

public abstract class VGOGeneralStats<Row, Col> extends GeneralStats<Row, Col> {
	
	private static final Log LOG = Logs.forCaller();
	
	public static boolean DUMP_STACK = true;
	
	public static final AtomicLong count = new AtomicLong();
	public static final AtomicLong totalTime = new AtomicLong();
	public static final AtomicLong totalLoadingTime = new AtomicLong();
	public static final AtomicLong totalParsingTime = new AtomicLong();
	
	public VGOGeneralStats(TypeParser<Row> rowKeyConverter, TypeParser<Col> colKeyConverter) {
		super(rowKeyConverter, colKeyConverter);
	}
	
	@Override
	protected final void loadWithDefaultSource(String source) {
		loadFromSource(source, StatsManager.getSource());
	}
}
