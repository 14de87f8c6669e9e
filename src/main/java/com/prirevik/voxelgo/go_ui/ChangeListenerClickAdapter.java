/*
 * Adapts a ChangeListener to raw input: touchDown calls changed with a null event and actor and
 * returns true, so the listener fires on press and must accept nulls.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ChangeListenerClickAdapter extends ClickListener {
	private ChangeListener listener;

	ChangeListenerClickAdapter(ChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.listener.changed(null, null);
		return true;
	}
}
