/*
 * Flips the stored button's checked state through toggle() on every click that
 * VisibleClickListener delivers to onClick.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

final class ClickToggleListener extends VisibleClickListener {
	private Button button;

	ClickToggleListener(Button button) {
		this.button = button;
	}

	@Override
	public final void onClick(InputEvent event) {
		button.toggle();
	}
}
