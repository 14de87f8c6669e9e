/*
 * Marks the choice panel confirmed and rebuilds it in place, swapping the message and two buttons
 * for the invite with accept and decline.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshChoiceListener extends ChangeListener {
	private ChoicePanel panel;

	RefreshChoiceListener(ChoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void changed(ChangeEvent evt, Actor a) {
		panel.confirmed = true;
		panel.rebuild();
	}
}
