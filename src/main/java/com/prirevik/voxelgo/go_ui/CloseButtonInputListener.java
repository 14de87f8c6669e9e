/*
 * On each click, plays the close-button sound and passes key code 4 to the screen manager as a
 * key-up.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;

final class CloseButtonInputListener extends VisibleClickListener {
	@Override
	public final void onClick(InputEvent event) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_close_button");
		SupportUtils.game.getScreenManager().keyUp(4);
	}
}
