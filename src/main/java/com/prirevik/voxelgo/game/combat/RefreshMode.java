/*
 * Selects how refreshTrader pays for or triggers a trader refresh.
 */
package com.prirevik.voxelgo.game.combat;

public enum RefreshMode {
	AUTO,
	PAID,
	ITEM,
	VIP_FREE_REFRESH
}
