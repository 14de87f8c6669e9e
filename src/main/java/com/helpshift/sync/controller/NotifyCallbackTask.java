/*
 * Task that calls onReady on the owner's callback when run, skipping it once detach cleared the
 * callback.
 */
package com.helpshift.sync.controller;

import com.prirevik.common.cache.Task;

final class NotifyCallbackTask extends Task {
	private SyncController owner;

	NotifyCallbackTask(SyncController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.callback != null) {
			this.owner.callback.onReady();
		}

	}
}
