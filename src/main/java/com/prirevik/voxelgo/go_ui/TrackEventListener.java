/*
 * Plays the sound variant named by eventName on each change event, except when the actor is a
 * Button whose click sound is disabled.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class TrackEventListener extends ChangeListener {
	private String eventName;

	TrackEventListener(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		// A button whose click sound was disabled stays silent.
		if (actor instanceof Button && !((Button) actor).isClickSoundEnabled()) return;
		// A null actor or a non-button actor always reaches this call.
		SupportUtils.game.getSoundManager().playRandomVariant(this.eventName);
	}
}
