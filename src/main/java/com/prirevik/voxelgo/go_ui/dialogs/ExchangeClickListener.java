/*
 * Handles decline by opening a report dialog for the panel's entry; the panel stays open until
 * that dialog's completion listener closes it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExchangeClickListener extends VisibleClickListener {
	final ChoicePanel panel;

	ExchangeClickListener(ChoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(InputEvent evt) {
		new ReportPlayerDialog(panel.data, new ExchangeDoneListener(this)).show();
	}
}
