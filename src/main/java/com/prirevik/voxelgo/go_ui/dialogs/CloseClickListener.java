/*
 * Close handler for ArenaCooldownDialog: it hides the dialog, then reports false through the
 * dialog's close callback when one is set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseClickListener extends VisibleClickListener {
	private ArenaCooldownDialog screen;

	CloseClickListener(ArenaCooldownDialog dialog) {
		this.screen = dialog;
	}

	@Override
	public final void onClick(InputEvent event) {
		this.screen.hide();
		if (this.screen.closeCallback != null) {
			this.screen.closeCallback.onResult(false);
		}

	}
}
