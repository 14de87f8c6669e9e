/*
 * Change listener that shows a newly built DebugTimeSyncScreen through the game's global screen
 * manager rather than through the debug screen's UI manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenTimeSyncScreenListener extends ChangeListener {
	
	private DebugScreen screen;
	
	OpenTimeSyncScreenListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		SupportUtils.game.getScreenManager().showScreen( new DebugTimeSyncScreen() );
	}
}
