/*
 * Builds keys of the form EXPEDITION_<index><suffix>: NAME adds nothing and every other constant
 * adds an underscore and its own name, e.g. INFO at 2 gives EXPEDITION_2_INFO.
 */
package com.prirevik.voxelgo.game.combat;

public enum ExpeditionLabel {
	NAME(0, ""),
	AVAILABLE,
	INFO,
	LOCKED_INFO,
	UNLOCK_ERROR,
	ONLY_ON_RESET_ERROR,
	REWARDS,
	GOLD_TOTAL;

	private final String suffix;

	private ExpeditionLabel() {
		this.suffix = "_" + this.name();
	}

	private ExpeditionLabel(int id, String suffix) {
		this.suffix = suffix;
	}

	public final String getKeyForIndex(int index) {
		return "EXPEDITION_" + index + this.suffix;
	}
}
