/*
 * Runnable that refreshes the current top screen; CosmeticsCollectionCallback queues it with zero
 * delay after the free-chest dialog closes.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;

final class CollectionRefreshTask implements Runnable {
	private CosmeticsCollectionCallback callback;

	CollectionRefreshTask(CosmeticsCollectionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		SupportUtils.game.getScreenManager().getTopScreen().refresh();
	}
}
