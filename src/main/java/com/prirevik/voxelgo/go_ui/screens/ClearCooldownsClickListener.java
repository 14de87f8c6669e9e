/*
 * Debug click handler that dispatches a clearAllCooldowns command. It then calls clearReward(0L)
 * on every task view in the user's Portal Lords data for the current event id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;

import java.util.HashMap;
import java.util.Map;

final class ClearCooldownsClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	ClearCooldownsClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent inputEvent ) {
		Map<ClientEventParam, String> event = new HashMap<ClientEventParam, String>();
		event.put( ClientEventParam.ID, "clearAllCooldowns" );
		// Only the user and the event map are passed; every other argument is null.
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, event, null );
		
		PortalLordsDataImpl pdata = SupportUtils.game.getUser().getPortalLords( SupportUtils.game.getUser().getPortalLordsEventId() );
		// With no Portal Lords data for the current event id, only the command runs and the loop
		// is skipped.
		if ( pdata == null ) {
			return;
		}
		
		// Every task view in the entries map gets clearReward(0L); an empty map leaves nothing to
		// do.
		for ( PortalLordsTaskView ptv : pdata.getEntries().values() ) {
			ptv.clearReward( 0L );
		}
	}
}
