package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


final class PremiumPassEventInfoFieldMap {
	static final int[] ordinalMap = new int[FieldStatus.values().length];

	static {
		// reading each constant fails with NoSuchFieldError when it is missing
		try {
			// Maps PRESENT ordinal 1 to the read branch.
			int present = FieldStatus.PRESENT.ordinal();
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError _ex) {
		}
		try {
			// INVALID ordinal 3 maps to 2, so the parse fails.
			int invalid = FieldStatus.INVALID.ordinal();
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError _ex) {
		}
	}
}
