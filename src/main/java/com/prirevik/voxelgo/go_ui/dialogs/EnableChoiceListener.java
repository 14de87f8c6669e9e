/*
 * Marks the choice panel confirmed and closes it without rebuilding, so the invite layout appears
 * only if the panel is rebuilt.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EnableChoiceListener extends ChangeListener {
	private ChoicePanel panel;

	EnableChoiceListener(ChoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void changed(ChangeEvent evt, Actor a) {
		panel.confirmed = true;
		panel.close();
	}
}
