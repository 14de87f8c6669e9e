/*
 * Click listener for the VIP screen's buy button: every click opens the purchasing screen, passing
 * "vip_screen" as the second argument to the navigation helper.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VipPurchaseListener extends VisibleClickListener {
	
	private VipScreen screen;
	
	VipPurchaseListener(VipScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {
		UiNavHelper.navigateTo(ScreenId.PURCHASING, "vip_screen");
	}
}
