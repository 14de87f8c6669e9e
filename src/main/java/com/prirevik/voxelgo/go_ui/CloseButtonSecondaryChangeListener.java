/*
 * Same steps as CloseButtonChangeListener: on a change event it plays the close-button sound, then
 * sends key code 4 to the screen manager's keyUp.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class CloseButtonSecondaryChangeListener extends ChangeListener {
	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_close_button");
		SupportUtils.game.getScreenManager().keyUp(4);
	}
}
