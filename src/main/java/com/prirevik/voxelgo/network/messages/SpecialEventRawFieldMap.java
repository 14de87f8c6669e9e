package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Status mapping for SpecialEventRaw: PRESENT gives 1 and INVALID gives 2; other statuses skip the
 * field.
 */
final class SpecialEventRawFieldMap {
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
