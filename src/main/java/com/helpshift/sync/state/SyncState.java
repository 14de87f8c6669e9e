/*
 * Three sync states, each carrying an int code; fromCode maps a code back by a linear search over
 * values().
 */
package com.helpshift.sync.state;

public enum SyncState {
	NONE(0),
	SUBMITTED_NOT_SYNCED(1),
	SUBMITTED_SYNCED(2);

	private final int code;

	private SyncState(int code) {
		this.code = code;
	}

	public static SyncState fromCode(int code) {
		SyncState[] states = values();
		int length = states.length;
		int index = 0;

		SyncState state;
		while (true) {
			if (index >= length) {
				state = null;
				break;
			}

			state = states[index];
			if (state.code == code) {
				break;
			}

			++index;
		}

		// Unknown codes, e.g. 7, fall back to NONE rather than null.
		if (state == null) {
			state = NONE;
		}

		return state;
	}

	public final int getCode() {
		return this.code;
	}
}
