/*
 * Callback that receives the BattleUnit whose death is being prevented.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;

public interface IPreventDeath extends LabeledBuff {
	void onPreventDeath(BattleUnit unit);
}
