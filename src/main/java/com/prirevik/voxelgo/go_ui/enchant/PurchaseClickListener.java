/*
 * Click handler for the enchant-token button: it sends an enchantItem request for the dialog's
 * hero and slot, then closes the dialog; the button is visible only while the user holds that
 * token.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PurchaseClickListener extends VisibleClickListener {
	private EnchantSliderDialog owner;

	PurchaseClickListener(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}

	@Override
	public void onClick(InputEvent event) {
		ServerRequests.enchantItem(owner.hero, owner.enchantType);
		owner.close();
	}
}
