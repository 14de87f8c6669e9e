/*
 * Debug click handler that dispatches a giveTaskSelections command. It then raises the user's
 * local Portal Lords counter by 10 through its clamped setter.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsCounter;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;

import java.util.HashMap;
import java.util.Map;

final class GiveTaskSelectionsClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	GiveTaskSelectionsClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent inputEvent ) {
		Map<ClientEventParam, String> event = new HashMap<ClientEventParam, String>();
		event.put( ClientEventParam.ID, "giveTaskSelections" );
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, event, null );
		
		PortalLordsDataImpl pdata = SupportUtils.game.getUser().getPortalLords( SupportUtils.game.getUser().getPortalLordsEventId() );
		// With no Portal Lords data for the current event id, only the command runs.
		if ( pdata == null ) {
			return;
		}
		
		PortalLordsCounter counter = pdata.getCounterView( SupportUtils.game.getUser().getId() );
		// The new value is read, increased by 10 and passed to setValueClamped together with a
		// reason string; for example, a value of 3 is asked to become 13.
		counter.setValueClamped( counter.getValue() + 10, "debug more taskSelections" );
	}
}
