/*
 * Click listener whose click does nothing; ContestIconBar gives it to its fifth slot, so that
 * button has no action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NoOpListener extends VisibleClickListener {
	private ContestIconBar parent;
	NoOpListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
	}
}
