/*
 * Three arena types; getModes returns one values() array that is cached and shared by all callers.
 */
package com.prirevik.voxelgo.network.messages;

public enum ArenaType {
	DEFAULT,
	BATTLE_ARENA,
	COLISEUM;
	private static final ArenaType[] modes;

	public static ArenaType[] getModes() {
		return modes;
	}

	static {
		modes = values();
	}
}
