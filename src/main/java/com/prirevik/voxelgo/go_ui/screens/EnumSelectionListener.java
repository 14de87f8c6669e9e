package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Listener that is fired when one of the options is clicked on.
 */
final class EnumSelectionListener extends ChangeListener {
	
	/**
	 * Raw types let one listener class serve any enum type; the constant is passed back to the
	 * dialog unchanged.
	 */
	private EnumSelectionDialog dialog;
	private Enum value;

	@SuppressWarnings("unchecked")
	EnumSelectionListener(EnumSelectionDialog dialog, Enum value) {
		this.dialog = dialog;
		this.value = value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void changed(ChangeEvent event, Actor actor) {
		// Fires on every change event from the button, so repeated clicks select again.
		dialog.select(this.value);
	}
}
