/*
 * Task that, when run, marks the owner's sync as finished: syncing and retry flags false, done
 * flag true.
 */
package com.helpshift.sync.controller;

import com.prirevik.common.cache.Task;

final class ResetTask extends Task {
	private SyncController owner;

	ResetTask(SyncController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.syncingFlag.setValue(false);
		this.owner.retryFlag.setValue(false);
		this.owner.doneFlag.setValue(true);
	}
}
