/*
 * Fills a table indexed by FieldStatus ordinal: 1 at slot 0 if PRESENT resolves, 2 at slot 2 if
 * INVALID resolves, and 0 in every other slot.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class SparAttackFieldMap {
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
