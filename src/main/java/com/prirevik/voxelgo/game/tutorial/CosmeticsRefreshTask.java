package com.prirevik.voxelgo.game.tutorial;

import app.GameApp;

/**
 * Redraws the current screen after the tutorial ends without the chest dialog.
 */
final class CosmeticsRefreshTask implements Runnable {
	private CosmeticsTutorial owner;

	CosmeticsRefreshTask(CosmeticsTutorial owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		GameApp.game.getScreenManager().getCurrentScreen().refresh();
	}
}
