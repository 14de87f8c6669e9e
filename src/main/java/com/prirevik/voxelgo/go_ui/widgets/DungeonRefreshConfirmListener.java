/*
 * When the refresh dialog completes, forwards to onRefresh on the card's callback, reaching the
 * card through the parent refresh listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class DungeonRefreshConfirmListener implements DialogCallback {
	private DungeonRefreshListener parent;

	DungeonRefreshConfirmListener(final DungeonRefreshListener parent) {
		this.parent = parent;
	}
	@Override
	public void onComplete() {
		parent.card.callback.onRefresh();
	}
}
