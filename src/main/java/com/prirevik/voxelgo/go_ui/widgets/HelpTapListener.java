/*
 * Responds to each click on its actor by building a new AbilityGuideScreen and showing it, so
 * every tap opens a fresh guide.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AbilityGuideScreen;

final class HelpTapListener extends VisibleClickListener {
	private TeamSelectPanel screen;
	HelpTapListener(TeamSelectPanel screen) {
		this.screen = screen;
	}
	@Override
	public final void onClick(InputEvent arg0) {
		new AbilityGuideScreen().show();
	}

}
