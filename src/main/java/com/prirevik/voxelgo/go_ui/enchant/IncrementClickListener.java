/*
 * Plus-button click handler that raises the enchant dialog's slider by one step.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class IncrementClickListener extends VisibleClickListener {
	private EnchantSliderDialog owner;

	IncrementClickListener(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}

	@Override
	public void onClick(InputEvent event) {
		// At the slider's maximum, setValue clamps and nothing changes; otherwise the change event
		// refreshes the dialog.
		owner.slider.setValue(owner.slider.getValue() + 1);
	}
}
