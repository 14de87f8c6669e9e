package com.prirevik.voxelgo.network.messages;

/**
 * Maps FieldStatus ordinals to switch cases: PRESENT at slot 0 becomes 1 and ERROR at slot 2
 * becomes 2; slots left at 0 skip the field.
 */
final class SocialHistoryFieldMap {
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
