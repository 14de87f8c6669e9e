package com.prirevik.voxelgo.network.messages;

/**
 * Wire format sends the ordinal, so constants may only be appended; reordering or inserting
 * changes meaning of every value already sent.
 */
public enum SkillSource {
	DEFAULT,
	ENTRANCE_PORTAL,
	EXIT_PORTAL,
	WELL,
	SHRINE,
	BATTLE,
	BOSS_BATTLE,
	CHEST,
	TRAP,
	TRAP_CHEST,
	BLACKSMITH_FORGE;
	/**
	 * Cached once because values() clones the array on every call; callers must not modify the
	 * returned array.
	 */
	private static final SkillSource[] allValues = SkillSource.getAllValues();
	public static SkillSource[] getAllValues() { return allValues; }
}
