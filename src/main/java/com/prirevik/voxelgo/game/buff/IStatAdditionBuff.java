package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Map from stat to amount added, kept separate from multiplied, reduced, set and subtracted stats.
 */
public interface IStatAdditionBuff extends LabeledBuff {
	/**
	 * @return The stat bonuses granted by this buff
	 */
	public ObjectFloatMap<ItemStat> getAdditiveStats();
}
