/*
 * Click handler for the enchant slider dialog's apply button; it passes each click straight to the
 * dialog's confirmEnchant check.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ApplyClickListener extends VisibleClickListener {
	private EnchantSliderDialog owner;

	ApplyClickListener(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}

	@Override
	public void onClick(InputEvent event) {
		owner.confirmEnchant();
	}
}
