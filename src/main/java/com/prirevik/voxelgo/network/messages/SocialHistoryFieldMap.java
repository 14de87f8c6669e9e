package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch cases: PRESENT at slot 0 becomes 1 and INVALID at slot 2
 * becomes 2; slots left at 0 skip the field.
 */
final class SocialHistoryFieldMap {
	static final int[] typeSwitchMap = new int[FieldStatus.values().length];

	static {
		try {
			// reading the constant raises NoSuchFieldError when it is missing
			int _present = FieldStatus.PRESENT.ordinal();
			typeSwitchMap[0x0] = 0x1;
		} catch (java.lang.NoSuchFieldError e) {
		}

		try {
			int _error = FieldStatus.INVALID.ordinal();
			typeSwitchMap[0x2] = 0x2;
		} catch (java.lang.NoSuchFieldError e) {
		}
	}
}
