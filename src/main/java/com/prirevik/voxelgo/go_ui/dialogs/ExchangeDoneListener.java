/*
 * Completes the report dialog opened on decline: it reaches the choice panel through the creating
 * click listener, refreshes the top screen if the user holds the entry's item, and closes the
 * panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class ExchangeDoneListener extends ChangeListener {
	private ExchangeClickListener listener;

	ExchangeDoneListener(ExchangeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void changed(ChangeEvent evt, Actor a) {
		if (SupportUtils.game.getUser().hasItem(listener.panel.data.message.details.item.type)) {
			SupportUtils.game.getScreenManager().getTopScreen().refresh();
		}

		listener.panel.close();
	}
}
