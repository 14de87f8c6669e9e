package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.grunt.FieldResult;

/** Maps field read results to the cases of the field switches. */
final class DefenderDataSwitchMap {
	/**
	 * Sized to the number of FieldResult values; any slot left unset reads as 0, which goes to the
	 * default branch.
	 */
	static final int[] ordinalMap = new int[FieldResult.getValues().length];
	static {
		// A missing constant is tolerated, leaving its slot at 0.
		try {
			ordinalMap[FieldResult.READ - 1] = 1;
		} catch (NoSuchFieldError x) {
		}
		try {
			ordinalMap[FieldResult.ERROR - 1] = 2;
		} catch (NoSuchFieldError x) {
		}
	}
}
