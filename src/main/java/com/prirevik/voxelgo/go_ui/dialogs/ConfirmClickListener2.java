/*
 * Handles accept on a confirmed choice panel: refreshes the top screen when the user holds the
 * item type named in the panel's entry, then closes the panel either way.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConfirmClickListener2 extends VisibleClickListener {
	private ChoicePanel panel;

	ConfirmClickListener2(ChoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(InputEvent evt) {
		if (SupportUtils.game.getUser().hasItem(panel.data.message.details.item.type)) {
			SupportUtils.game.getScreenManager().getTopScreen().refresh();
		}

		panel.close();
	}
}
