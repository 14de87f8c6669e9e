/*
 * Runnable that ends a pending scroll, so later layout passes restore the saved offset again.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ScrollResetTask implements Runnable
{

	private LordsRewardsPanel panel;

	ScrollResetTask( LordsRewardsPanel panel )
	{
		this.panel = panel;
	}

	@Override
	public final void run()
	{
		this.panel.scrollPending = false;
	}
}
