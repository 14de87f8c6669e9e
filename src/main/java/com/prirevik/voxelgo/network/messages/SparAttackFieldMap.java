package com.prirevik.voxelgo.network.messages;

/**
 * Same status mapping as the other field maps: slot 0 gives 1 (read), slot 2 gives 2 (fail), and
 * the rest give 0 (skip).
 */
final class SparAttackFieldMap {
	static final int[] typeSwitchMap = new int[com.prirevik.grunt.core.FieldStatus.values().length];

	static {
		try {
			// reading the constant raises NoSuchFieldError when it is missing
			int _present = com.prirevik.grunt.core.FieldStatus.PRESENT;
			typeSwitchMap[0x0] = 0x1;
		} catch (java.lang.NoSuchFieldError e) {
		}

		try {
			int _error = com.prirevik.grunt.core.FieldStatus.INVALID;
			typeSwitchMap[0x2] = 0x2;
		} catch (java.lang.NoSuchFieldError e) {
		}
	}
}
