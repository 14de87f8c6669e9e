/*
 * Fills the table SyncController.onStateChanged indexes: slot 0 gives case 1, slot 1 case 3, slot
 * 2 case 4, slot 3 case 2. Any slot left unfilled stays 0 and reaches the default branch.
 */
package com.helpshift.sync.controller;

import com.helpshift.account.model.ChatState;

// Maps a ChatState value (minus one) to a case of SyncController.onStateChanged.
final class StateSwitchMap {
	static final int[] cases = new int[ChatState.values().length];

	static {
		try {
			int state = ChatState.NOT_STARTED;
			cases[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			int state = ChatState.FAILED;
			cases[3] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			int state = ChatState.IN_PROGRESS;
			cases[1] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			int state = ChatState.COMPLETED;
			cases[2] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
