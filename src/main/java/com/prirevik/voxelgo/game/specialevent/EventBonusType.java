/*
 * Names the stamina, alchemy, travel and torch discounts and bonuses an event can apply.
 */
package com.prirevik.voxelgo.game.specialevent;

public enum EventBonusType {
	DISCOUNT_STAMINA,
	DISCOUNT_ALCHEMY,
	BONUS_STAMINA,
	BONUS_ALCHEMY,
	BONUS_TRAVEL,
	DISCOUNT_TRAVEL,
	DISCOUNT_TORCHES,
	BONUS_TORCHES
}
