/*
 * Task that, when run, marks the owner as syncing by setting its syncing flag and clearing done.
 */
package com.helpshift.sync.controller;

import com.prirevik.common.cache.Task;

final class SetFlagsTask extends Task {
	private SyncController owner;

	SetFlagsTask(SyncController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.syncingFlag.setValue(true);
		this.owner.doneFlag.setValue(false);
	}
}
