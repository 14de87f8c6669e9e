package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Map from stat to the value it is set to.
 */
public interface IStatSettingBuff extends LabeledBuff {
	/**
	 * @return The stat sets granted by this buff
	 */
	public ObjectFloatMap<ItemStat> getSetStats();
}
