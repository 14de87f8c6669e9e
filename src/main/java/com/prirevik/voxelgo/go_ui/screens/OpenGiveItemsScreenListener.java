/*
 * Change listener that shows a newly built DebugGiveItemsScreen through the debug screen's UI
 * manager on every change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenGiveItemsScreenListener extends ChangeListener {
	private DebugScreen screen;
	
	OpenGiveItemsScreenListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		screen.uiManager.showScreen( new DebugGiveItemsScreen() );
	}
}
