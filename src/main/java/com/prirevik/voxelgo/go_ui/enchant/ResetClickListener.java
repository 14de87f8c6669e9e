/*
 * Click handler for the max-enchant-token button: it sends enchantItemToMax for the dialog's hero
 * and slot, then closes the dialog; the button shows only while that token is held.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ResetClickListener extends VisibleClickListener {
	private EnchantSliderDialog owner;

	ResetClickListener(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}

	@Override
	public void onClick(InputEvent event) {
		ServerRequests.enchantItemToMax(owner.hero, owner.enchantType);
		owner.close();
	}
}
