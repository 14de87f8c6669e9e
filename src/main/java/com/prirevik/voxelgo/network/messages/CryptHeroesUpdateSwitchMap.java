package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps field status codes to switch cases; a missing status constant leaves its slot unmapped.
final class CryptHeroesUpdateSwitchMap {
	static final int[] ordinalMap;

	static {
		ordinalMap = new int[FieldStatus.values().length];

		try {
			int present = FieldStatus.PRESENT.ordinal();
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			int invalid = FieldStatus.INVALID.ordinal();
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
