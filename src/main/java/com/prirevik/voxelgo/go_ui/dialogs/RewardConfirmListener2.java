package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Calls back the page when the confirm button is tapped
 */
final class RewardConfirmListener2 extends VisibleClickListener {
	/** The dialog */
	private RewardSummaryDialog2 dialog;
	
	/** The source of all rewards */
	private RewardSummarySource source;
	
	/** Constructs the listener */
	RewardConfirmListener2(RewardSummaryDialog2 dialog, RewardSummarySource source) {
		this.dialog = dialog;
		this.source = source;
	}

	@Override
	public final void onClick(InputEvent event) {
		// Runs the dialog's hide() before the source's confirm handler.
		dialog.hide();
		source.onConfirm();
	}

}
