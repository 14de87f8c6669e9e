/*
 * Debug click handler that dispatches a finishFactionEventTasks command. It then marks the user's
 * active Portal Lords task complete locally by setting its progress to the count PortalLordsStats
 * gives for that task.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTask;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;

import java.util.HashMap;
import java.util.Map;

final class FinishFactionTasksClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	FinishFactionTasksClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent inputEvent ) {
		Map<ClientEventParam, String> event = new HashMap<ClientEventParam, String>();
		event.put( ClientEventParam.ID, "finishFactionEventTasks" );
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, event, null );
		
		PortalLordsDataImpl pdata = SupportUtils.game.getUser().getPortalLords( SupportUtils.game.getUser().getPortalLordsEventId() );
		// With no Portal Lords data for the current event id, only the command runs.
		if ( pdata == null ) {
			return;
		}
		
		// The active task is looked up by the user's id; when there is none, nothing local
		// changes.
		PortalLordsTask task = pdata.findActiveTask( SupportUtils.game.getUser().getId() );
		if ( task != null ) {
			// Progress jumps straight to the full count. For example, a task whose count is 5 gets
			// progress 5, whatever its progress was before.
			task.setProgress( PortalLordsStats.getTaskCountOf( task ) );
		}
	}
}
