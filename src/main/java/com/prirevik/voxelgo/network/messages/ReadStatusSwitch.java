package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps a field read status (minus one) to the reader's action:
 * 1 reads the field, 2 aborts the read, 0 skips the field.
 */
final class ReadStatusSwitch {
	static final int[] ACTIONS = new int[FieldStatus.values().length];

	static {
		// Each entry is set only if its constant resolves at run time.
		try {
			int ok = FieldStatus.PRESENT.ordinal();
			ACTIONS[0] = 1;
		} catch ( NoSuchFieldError e ) {
		}
		try {
			int error = FieldStatus.INVALID.ordinal();
			ACTIONS[2] = 2;
		} catch ( NoSuchFieldError e ) {
		}
	}
}
