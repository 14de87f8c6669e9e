/*
 * Constant stats that load themselves during construction, from the named source through
 * StatsManager's source.
 */
package com.prirevik.common.stats;

import com.prirevik.voxelgo.game.data.StatsManager;

public class VGOConstantStats<C> extends ConstantStats<C> {
	public VGOConstantStats(String source, Class<C> constantsInterface) {
		super(constantsInterface);
		this.loadFromSource(source, StatsManager.getSource());
	}
}
