package com.prirevik.voxelgo.game.crafting;

/**
 * Outcome of CraftingHelper.planCraft, in the order the planner decides them. Only CRAFT,
 * AUTO_CRAFT and AUTO_FARM can be executed by CraftingHelper.executePlan.
 */
public enum CraftPlanStatus {
	/** The item is above the content's max item level. */
	UNAVAILABLE,
	/** The item has no crafting recipe. */
	NO_RECIPE,
	/** Every direct part is owned. */
	CRAFT,
	/** Every part of the fully expanded tree is owned. */
	AUTO_CRAFT,
	/** Parts are missing and the POWER_CRAFT VIP benefit is locked. */
	POWER_CRAFT_LOCKED,
	/** No farmable stage drops the missing parts. */
	FARM_FAILED,
	RAID_TICKETS_SHORT,
	GOLD_SHORT,
	STAMINA_SHORT,
	/** The missing parts can be farmed from three-starred stages. */
	AUTO_FARM
}
