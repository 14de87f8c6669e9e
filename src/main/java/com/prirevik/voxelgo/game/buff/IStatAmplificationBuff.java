package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Map from stat to amplification value.
 */
public interface IStatAmplificationBuff extends LabeledBuff {
	/**
	 * @return The stat amplifications granted by this buff
	 */
	public ObjectFloatMap<ItemStat> getAmplifiedStats();
}
