package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Map from stat to reduction value.
 */
public interface IStatReductionBuff extends LabeledBuff {
	/**
	 * @return The stat reductions granted by this buff
	 */
	public ObjectFloatMap<ItemStat> getReducedStats();
}
