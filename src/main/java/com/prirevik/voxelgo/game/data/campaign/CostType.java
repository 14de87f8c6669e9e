/*
 * Lists the kinds of campaign cost; COST, built with 0, is the only one.
 */
package com.prirevik.voxelgo.game.data.campaign;

enum CostType {
	/** Constant cost */
	COST(0);

	CostType(int i) {}
}
