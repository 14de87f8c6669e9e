/*
 * Task that calls onFailure on the owner's callback when run, skipping it once detach cleared the
 * callback.
 */
package com.helpshift.sync.controller;

import com.prirevik.common.cache.Task;

final class NotifyFailureTask extends Task {
	private SyncController owner;

	NotifyFailureTask(SyncController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.callback != null) {
			this.owner.callback.onFailure();
		}

	}
}
