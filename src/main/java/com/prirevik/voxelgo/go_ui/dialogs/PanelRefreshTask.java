/*
 * Runnable that, when run, calls refresh on the panel held by its RewardListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class PanelRefreshTask implements Runnable {

	private RewardListener owner;

	PanelRefreshTask(RewardListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		this.owner.panel.refresh();
	}
}
