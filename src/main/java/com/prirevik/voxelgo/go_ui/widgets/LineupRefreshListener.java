/*
 * On completion, asks the panel's team selector to refresh, and does nothing while that selector
 * is still null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.screens.DoneCallback;

final class LineupRefreshListener implements DoneCallback {
	private TeamSelectPanel screen;
	LineupRefreshListener(TeamSelectPanel screen) {
		this.screen = screen;
	}

	@Override
	public final void onDone() {
		if(screen.teamSelector != null) {
			screen.teamSelector.refresh();
		}

	}
}
