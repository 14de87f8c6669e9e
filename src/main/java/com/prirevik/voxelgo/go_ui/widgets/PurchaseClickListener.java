/*
 * Opens a ShardPurchaseDialog for one shop entry when its row is clicked, unless another listener
 * has already handled the event. The dialog gets the entry's count, the pager's category read at
 * click time, the entry and its equip-target list. It also gets a PurchaseRefreshCallback that
 * rebuilds the pager after a purchase.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntryView;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ShardPurchaseDialog;
import com.prirevik.voxelgo.network.messages.ShopCategory;

import java.util.List;

final class PurchaseClickListener extends VisibleClickListener {

	final CategoryPager owner;
	private TrackerEntryView shopItem;
	private List ownedItems;

	PurchaseClickListener(CategoryPager pager, TrackerEntryView invItem, List itemList) {
		owner = pager;
		shopItem = invItem;
		ownedItems = itemList;
	}

	@Override
	public final void onClick(InputEvent event) {
		if(event.isHandled()) {
			return;
		}
		int numItems = shopItem.getCount();
		ShopCategory itemCategory = owner.selectedCategory;
		TrackerEntryView shopItem = this.shopItem;
		List relatedItems = ownedItems;

		EventSchedules.getPrimaryConfig();
		new ShardPurchaseDialog(numItems, itemCategory, shopItem, relatedItems, new PurchaseRefreshCallback(this)).show();
	}
}
