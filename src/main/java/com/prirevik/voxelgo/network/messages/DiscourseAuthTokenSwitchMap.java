package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/** Maps field read results to the cases of the field switches. */
final class DiscourseAuthTokenSwitchMap {
	/**
	 * Sized to the number of FieldStatus values; any slot left unset reads as 0, which goes to the
	 * default branch.
	 */
	static final int[] ordinalMap = new int[FieldStatus.values().length];
	static {
		// A missing constant is tolerated, leaving its slot at 0.
		try {
			ordinalMap[FieldStatus.PRESENT.ordinal()] = 1;
		} catch (NoSuchFieldError x) {
		}
		try {
			ordinalMap[FieldStatus.INVALID.ordinal()] = 2;
		} catch (NoSuchFieldError x) {
		}
	}
}
