/*
 * Names the narrator avatars a narration line can show. buildNarration reads one by name from the
 * second field of the narration info string and falls back to HOUSE.
 */
package com.prirevik.voxelgo.game.tutorial;

/**
 * Represents valid types of narrator lines (character avatars to use)
 *
 *
 */
public enum NarratorType {
	STOICK,
	GIRL_BACK_HOME,
	DUMBLEDORE,
	PRINCESS_BUTTERCUP,
	HOUSE,
	MOTHER_NATURE,
	DRAGON_LADY,
	PROF_MCGONAGALL,
	EVIL_SILHOUETTE,
	EVIL_MCGONAGALL,
    SWASHBUCKLER,
    PALADIN,
    SALTY_MERC,
    SCARRED_BRAWLER,
    HIGHWAYMAN,
    ENGINEER,
    HULK,
    PUMBAA,
    CHOSEN_ONE,
    ANTIHERO,
    NECROMANCER,
	UNICORN,
	SATYR_FOX,
	SERPENT_KING,
	GRUG_EVIL,
	GIRL_BACK_HOME_EVIL,

	PURPLE_ACOLYTE,
	HAPPY_CROWD,
	KRYSTAL,
	HERMIT,
	MINOTAUR,
	ALCHEMIST,

	NOOB_HERO,
	NONE
}
