package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Map from stat to amount subtracted.
 */
public interface IStatSubtractionBuff extends LabeledBuff {
	/**
	 * @return The stat subtractions granted by this buff
	 */
	public ObjectFloatMap<ItemStat> getSubtractedStats();
}
