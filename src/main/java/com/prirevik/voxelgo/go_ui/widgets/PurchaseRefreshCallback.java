package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.screens.PurchaseCallback;

/**
 * After a purchase, plays a sound, rebuilds the pager list and tells the change listener with null
 * arguments.
 */
final class PurchaseRefreshCallback implements PurchaseCallback {

	private PurchaseClickListener parent;

	PurchaseRefreshCallback(PurchaseClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onPurchaseComplete() {
		SupportUtils.game.getSoundManager().playRandomVariant("purchase_diamonds");
		parent.owner.refresh();
		parent.owner.changeListener.changed(null, null);
	}
}
