/*
 * Minus-button click handler that lowers the enchant dialog's slider by one step.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DecrementClickListener extends VisibleClickListener {
	private EnchantSliderDialog owner;

	DecrementClickListener(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}

	@Override
	public void onClick(InputEvent event) {
		// Slider.setValue clamps to the slider's range and does nothing when the value is
		// unchanged; otherwise it fires the change event that refreshes the dialog.
		owner.slider.setValue(owner.slider.getValue() - 1);
	}
}
