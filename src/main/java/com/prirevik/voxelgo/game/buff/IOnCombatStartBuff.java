/*
 * Status callback with no arguments, called through onCombatStart.
 */
package com.prirevik.voxelgo.game.buff;

public interface IOnCombatStartBuff extends LabeledBuff {
	void onCombatStart();
}
