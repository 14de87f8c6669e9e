/*
 * Runnable that refreshes the current top screen; CosmeticsTutorial queues it with zero delay when
 * step 9 goes straight to 11.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;

final class CosmeticsRefreshTask implements Runnable {
	private CosmeticsTutorial owner;

	CosmeticsRefreshTask(CosmeticsTutorial owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		SupportUtils.game.getScreenManager().getTopScreen().refresh();
	}
}
