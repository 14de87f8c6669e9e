package com.prirevik.voxelgo.game.data.campaign;

/**
 * Specifies the data elements of a campaign stage.
 */
enum StageProperty {

	/** # of stars that the enemy is. */
	ENEMY_STARS,

	/** Rarity of the enemy heroes. */
	ENEMY_RARITY,

	/** Level of the 1st hero. */
	ENEMY_LEVEL_ONE,

	/** Level of the 2nd hero. */
	ENEMY_LEVEL_TWO,

	/** Level of the 3rd hero. */
	ENEMY_LEVEL_THREE,

	/** The formation of the 1st entry. */
	ENEMY_FORMATION_ONE,

	/** The formation of the 2nd entry. */
	ENEMY_FORMATION_TWO,

	/** The formation of the 3rd entry. */
	ENEMY_FORMATION_THREE,

	/** The stage of the 1st entry. */
	STAGE_ONE,

	/** The stage of the 2nd entry. */
	STAGE_TWO,

	/** The stage of the 3rd entry. */
	STAGE_THREE,

	/** Primary loot table this stage draws from */
	PRIMARY_LOOT,

	/** Secondary loot table this stage draws from */
	SECONDARY_LOOT,

	/** Amount of stamina it costs to play this stage */
	STAMINA_COST,

	/** Amount of stamina it costs to lose to this stage */
	LOSS_STAMINA_COST,

	/** Amount of EXP given for this stage */
	EXP_REWARD,

	/** Whether this stage is a major stage */
	IS_MAJOR,

	/** Defines the environment for this stage. */
	ENVIRONMENT
}
