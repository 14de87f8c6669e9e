package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps the field status returned by the tag reader to read (1) or abort (2)
final class DungeonAttackSwitchMap {
	/**
	 * Indexed by the tag status minus one; entries left at 0 fall to the default branch in
	 * readFields.
	 */
	static final int[] ordinalMap = new int[FieldStatus.values().length];

	static {
		// A missing status constant leaves its entry at 0 instead of failing class loading.
		try {
			int found = FieldStatus.PRESENT.ordinal();
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			int failed = FieldStatus.INVALID.ordinal();
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError e) {
		}

	}
}
