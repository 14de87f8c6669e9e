/*
 * Runnable that clears the panel's click lock, run after a delay to end the lockout on reward
 * clicks.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ClickUnlockTask implements Runnable {

	private RewardClickListener listener;

	ClickUnlockTask( RewardClickListener listener ) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.panel.clickLocked = false;
	}

}
