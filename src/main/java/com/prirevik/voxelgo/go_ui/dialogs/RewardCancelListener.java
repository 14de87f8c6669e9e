package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Dismisses the dialog
 */
final class RewardCancelListener extends VisibleClickListener {
	/** The dialog */
	private BaseDialog dialog;
	
	/** Constructs the listener */
	RewardCancelListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(InputEvent event) {
		// Cancelling calls only the dialog's hide(); the source is never notified.
		dialog.hide();
	}

}
