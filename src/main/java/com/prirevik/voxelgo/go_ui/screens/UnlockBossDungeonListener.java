/*
 * Change listener that sends an unlockBossDungeon debug command for the current user through the
 * command dispatcher. It changes no local state itself.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;

import java.util.HashMap;
import java.util.Map;

final class UnlockBossDungeonListener extends ChangeListener {
	private DebugScreen screen;
	
	UnlockBossDungeonListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		// The map carries only the command ID; no mode, type or count is attached.
		Map<ClientEventParam, String> params = new HashMap<ClientEventParam, String>();
		params.put( ClientEventParam.ID, "unlockBossDungeon" );
		// Only the user and the parameter map are passed; every other argument is null.
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, params, null );
	}
}
