/*
 * On any change event, plays the close-button sound and sends key code 4 as a key-up to the screen
 * manager; the event and actor go unused.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class CloseButtonChangeListener extends ChangeListener {
	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_close_button");
		SupportUtils.game.getScreenManager().keyUp(4);
	}
}
