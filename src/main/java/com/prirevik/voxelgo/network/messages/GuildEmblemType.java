/*
 * Lists the guild emblems and maps each one to and from the item type with the same constant name.
 * The constants are cached once in an array, which getValues hands out and fromItemType searches
 * by name. getItemType goes the other way through the item enum's own name lookup.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildEmblemType {
	/**
	 * Declaration order sets each constant's ordinal and its index in getValues, so inserting or
	 * reordering constants shifts those indices.
	 */
	ARCANE_CODEX,
	ARTISANS_TOUCH,
	BANES_BREATH,
	BERSERKERS_FRENZY,
	CONQUERORS_WRATH,
	DEEP_HAMMER,
	DEPLETED_SHARD,
	DWARVEN_BLADE,
	ELEMENTALIST_CANE,
	ENDLESS_HOURGLASS,
	EYE_OF_THE_KEEN,
	HEROES_EDGES,
	KATHOS_ROOT,
	LEATHER_BANDOLIER,
	LUNESTRA_MIRROR,
	LUNESTRAS_OCULUS,
	MALIKS_SIGNET,
	MALIKS_WARDRUMS,
	ORB_OF_ELEMENTS,
	RAVENCLAW_FETISH,
	RELIC_OF_THE_WISE_KING,
	RING_OF_INSIGHT,
	ROD_OF_CUNNING,
	SCRIBES_JOURNAL,
	SERPENTS_KISS,
	SERRATED_DAGGER,
	SINNERS_REMORSE,
	TOTEM_OF_RAE,
	VANQUISHER_AMULET,
	LUNESTRAS_BRILLIANCE,
	CANOPIC_JAR,
	JOLLY_RODGER,
	BEEHIVE,
	CAP,
	DRAGON_SKULL,
	GOOSE_HAT,
	MANYDICE,
	UNICORN_EPIC,
	SCARRED_BRAWLER_EPIC,
	HARDENED_MERC_EPIC,
	REBEL_EPIC,
	BLUE_MAGE_EPIC,
	CITRUS,
	HEART,
	UNIHELMET,
	BLESSEDEMBLEM,
	DRAGON_HELM,
	GOOVIALS,
	MIMICHUSK,
	GIRL_BACK_HOME_EPIC,
	DARK_MAGICAL_GIRL_EPIC,
	WRAITH_EPIC,
	ENGINEER_EPIC,
	POISON_MAGE_EPIC,
	PLUSH_PIG,
	SINGED_BANNER,
	TOWEL,
	TRAVELERS_BACKPACK,
	PHEASANT_GUISE,
	SMELLING_SALTS,
	BOOP_STICK,
	SAND_WITCH,
	SQUIDTHING,
	WIND_UP_FAN,
	PIRATE_BOOTS,
	SALT_SHAKER_HAMMER,
	TOTEM_OF_WARDING,
	BLOCK_CHAIN,
	NUGGET_ADAMANTITE,
	CRYSTAL_PICKAXE,
	DRINKING_HORN,
	POWER_RING,
	CANDY,
	BIFOCALS,
	CRUCIBLE,
	TITANIC_MIGHT,
	SHIP_WHEEL,
	SNAKE_WHIP,
	SNAKE_SWORD,
	HONK_ANKH,
	PRE_MUMMY,
	SANDS_OF_THYME,
	PYRAMIX,
	KHOPESH_MECHANISM,
	SPARKBEETLE,
	HANGING_TERRARIUM,
	ARMORED_DUNCE_CAP,
	ANCIENT_MEME,
	SPURS,
	REVOLVER_WAND,
	POISON_BOOZE,
	EAGLE_FEATHER,
	CATTLESNAKE,
	COW_SKULL,
	CACTUS_HELMET,
	RED_ORB,
	COWBOY_HELM,
	DRAGON_KING,
	GREAT_APE,
	SKILL_HEAVY,
	SERPENT_KING_EPIC,
	WARP_MAGE_EPIC,
	SKILL_RAGE,
	LION_KNIGHT_EPIC,
	WRAITH_SKILL1,
	SKILL_MANA_VAMPIRE,
	PUMBAA_SKILL1,
	OWLBEAR_SKILL1,
	NOOBHERO_SKILL1,
	ENGINEER_SKILL2,
	PROFESSORMCGONAGALL_SKILL2,
	GRAND_MONARCH,
	EMB_OF_BEES,
	EMB_OF_DRAGON,
	EMB_OF_DUCKS,
	EMB_OF_ELEMENTS,
	EMB_OF_GEARS,
	EMB_OF_HEROES,
	EMB_OF_KINGS,
	EMB_OF_MAGIC,
	EMB_OF_NECROMANCY,
	SHRINE_GODDESS,
	FOREST_MASTER,
	DUNGEON_LORD,
	DONUT,
	GHOST_BOOK,
	POTION_OF_PUNCHING,
	CATS_BELL,
	RAT_FLAIL,
	SCISSOR_SCYTHE,
	CHEESE_HELMET,
	REAPER_CLOAK,
	HEART_SHIELD,
	THIEVES_HAT,
	DAWN_BLADE,
	BRICKS;

	/**
	 * Filled by the static block below, which runs after every constant has been created.
	 */
	private static GuildEmblemType[] allValues;

	/**
	 * Returns the cached array itself, not a fresh copy as values() would, so a caller that writes
	 * to it changes what every later caller sees.
	 */
	public static GuildEmblemType[] getValues() {
		return allValues;
	}

	static {
		allValues = values();
	}

	/**
	 * The item whose art shows this emblem: every emblem has an item constant of the same name, so the
	 * item icons draw it.
	 */
	public ItemType getItemType() {
		// valueOf throws IllegalArgumentException when ItemType has no constant spelled exactly
		// like this emblem.
		return ItemType.valueOf(name());
	}

	/**
	 * The emblem an item of the same name stands for. An item that is no emblem becomes ARCANE_CODEX,
	 * as an out-of-range emblem index does when a message is read.
	 */
	public static GuildEmblemType fromItemType(ItemType item) {
		// Compares names, not ordinals, so the two enums may order their constants differently,
		// and a null item throws NullPointerException here. For example, an item named BEEHIVE
		// matches on the 33rd comparison.
		for (GuildEmblemType emblem : allValues) {
			if (emblem.name().equals(item.name())) {
				return emblem;
			}
		}
		// Reached only when no emblem name matches, so any such item maps to the first constant.
		return ARCANE_CODEX;
	}
}
