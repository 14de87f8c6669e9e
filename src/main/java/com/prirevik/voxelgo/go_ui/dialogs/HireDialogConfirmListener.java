package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Listener for when the button to confirm an action on the item is tapped
 */
final class HireDialogConfirmListener extends ChangeListener {

	/** The dialog owning the listener */
	private HireConfirmDialog dialog;
	
	/** The callback to trigger when tapped */
	private ChangeListener callback;
	
	HireDialogConfirmListener(HireConfirmDialog dialog, ChangeListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The dialog's hide() runs before the callback, so it always happens even when no
		// callback was supplied.
		dialog.hide();
		// A null callback is allowed and only skips the forwarded event.
		if (callback != null) {
			callback.changed(event, actor);
		}
	}

}
