/*
 * Lists stamina, alchemy, travel and torch multipliers, each as a bonus or a discount.
 */
package com.prirevik.voxelgo.game.specialevent;

public enum MultiplierType {
	DISCOUNT_STAMINA,
	DISCOUNT_ALCHEMY,
	BONUS_STAMINA,
	BONUS_ALCHEMY,
	BONUS_TRAVEL,
	DISCOUNT_TRAVEL,
	DISCOUNT_TORCHES,
	BONUS_TORCHES
}
