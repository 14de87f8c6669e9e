/*
 * Click listener for the info button of ScreenWithInfoButton; each click builds and shows a fresh
 * WarRewardsDialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarRewardsDialog;

final class WarRewardsInfoListener extends VisibleClickListener {
	private ScreenWithInfoButton owner;
	
	WarRewardsInfoListener(ScreenWithInfoButton owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(InputEvent event) {
		new WarRewardsDialog(false, null).show();
	}
}
