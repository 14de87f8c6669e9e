package com.prirevik.voxelgo.network.messages;

public enum DungeonShrineEffect {
	NONE,
	INCREASE_SIGHT,
	MAJOR_HEAL,
	ENERGY_FILL,
	GRAND_REVIVE,
	REVIVE,
	HP_UPGRADE,
	DAMAGE_UPGRADE,
	ENERGY_GEN,
	TRAP_SENSE,
	TRAP_IMMUNE,
	DIVINE_INSPIRATION,
	REVEAL_MAP,
	IDENTIFY_ELIXIR,
	CLEANSE,
	ASPECT_BOOST_FINESSE,
	ASPECT_BOOST_FOCUS,
	ASPECT_BOOST_FURY,
	LOCK_PICK_PROFICIENCY,
	DOT_PROTECTION,
	POISON_TIPS,
	RAT_TRAP,
	SHARD_GAIN,
	EPIC_GEAR_SHARD_GAIN,
	TORCHLIGHT,
	MINION_MURDERER,
	TURN_UNDEAD,
	GHOST,
	BURNING_AURA,
	ENDURING_FLAME,
	BLESSING_OF_CURSE;
	
	private static DungeonShrineEffect[] cachedValues;
	static {
		cachedValues = DungeonShrineEffect.getCachedValues();
	}
	
	public static DungeonShrineEffect[] getCachedValues() {
		return cachedValues;
	}
}
