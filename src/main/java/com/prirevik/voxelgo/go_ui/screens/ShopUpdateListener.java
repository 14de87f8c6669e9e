package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Listens for shop state events and redraws the given merchant screen.
 */
final class ShopUpdateListener implements EventListener2 {

	private MerchantScreen merchant;

	/**
	 * Inits the shop update listener.
	 */
	ShopUpdateListener(MerchantScreen merchant) {
		this.merchant = merchant;
	}

	/**
	 * Handles a shop event.
	 */
	@Override
	public final void onEvent(PooledEvent event) {
		merchant.refreshContent();

		// Report the view time while the merchant screen is the current screen.
		if (merchant.uiManager.getTopScreen() == merchant) {
			merchant.sendLastViewTime();
		}
	}
}
