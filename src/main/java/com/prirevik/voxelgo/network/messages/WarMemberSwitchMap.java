/*
 * Fills a table with one slot per FieldStatus constant, storing case 1 in slot 0 and case 2 in
 * slot 2.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class WarMemberSwitchMap {
	static final int[] ordinalMap = new int[FieldStatus.values().length];
	  
	static {
		// A NoSuchFieldError from a missing constant is swallowed, so that slot stays 0.
		try {
			int presentValue = FieldStatus.PRESENT.ordinal();
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			int invalidValue = FieldStatus.INVALID.ordinal();
			ordinalMap[2] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
