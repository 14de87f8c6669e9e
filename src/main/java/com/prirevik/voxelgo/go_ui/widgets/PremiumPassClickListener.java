/*
 * Each click on its widget sends the UI to the premium pass screen through UiNavHelper, ignoring
 * the event's details.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PremiumPassClickListener extends VisibleClickListener {

	private DailyRewardPanel owner;

	PremiumPassClickListener(DailyRewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(InputEvent arg0) {
		UiNavHelper.navigateTo(ScreenId.PREMIUM_PASS);
	}

}
