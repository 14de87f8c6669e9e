package com.prirevik.voxelgo.network.messages;

public enum Race {

	/**
	 * Constant order fixes each ordinal, so new constants go at the end to keep existing ordinals.
	 */
	DEFAULT,
	BEAST,
	DWARF,
	ELEMENTAL,
	ELF,
	GIANT,
	HUMAN;

	// Builds the constant array when the class is initialized.
	static {
		values();
	}
}
