/*
 * Click listener for the fourth slot of ContestIconBar. It hands ContestRewardsScreen the owning
 * screen's event, rule and current rankings, and reads them when clicked so that a rankings reply
 * received after the bar was built is included.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * Opens ContestRewardsScreen; a null contestInfo there shows the unranked footer.
 */
final class OpenRewardsListener extends VisibleClickListener {
	private ContestIconBar parent;

	OpenRewardsListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
		SupportUtils.game.getScreenManager().showScreen(new ContestRewardsScreen(parent.screen.specialEvent, parent.screen.contestEvent, parent.screen.contestInfo));
	}
}
