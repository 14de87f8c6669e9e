/*
 * Change listener whose only action is to raise an uncaught NullPointerException each time it
 * fires.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ThrowNpeListener extends ChangeListener {
	private DebugScreen screen;
	
	ThrowNpeListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		// deliberately throws a NullPointerException
		((String) null).length();
	}
}
