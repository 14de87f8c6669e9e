/*
 * Final step of the max-depth debug flow. It takes the entered number and the dungeon mode chosen
 * earlier, and sends a maxDungeonDepth command carrying both. It then writes the number into the
 * user's local DUNGEON_ENDLESS_MAX_DEPTH account flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;

import java.util.HashMap;
import java.util.Map;

final class MaxDepthInputCallback implements CountCallback {
	
	private MaxDepthPromptCallback owner;
	/**
	 * The mode picked in the selection dialog, passed in by MaxDepthPromptCallback.
	 */
	private BattleMode dungeonMode;
	
	MaxDepthInputCallback( final MaxDepthPromptCallback owner, final BattleMode dungeonMode ) {
		this.owner = owner;
		this.dungeonMode = dungeonMode;
	}
	
	@Override
	public final void onCount( NumberInputDialog dialog, int count ) {
		final BattleMode battleMode = dungeonMode;
		Map<ClientEventParam, String> event = new HashMap<ClientEventParam, String>();
		event.put( ClientEventParam.ID, "maxDungeonDepth" );
		event.put( ClientEventParam.MODE, battleMode.name() );
		event.put( ClientEventParam.COUNT, Integer.toString( count) );
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, event, null );
		// The flag written is DUNGEON_ENDLESS_MAX_DEPTH whichever mode was sent; entering 30 sets
		// it to 30.
		SupportUtils.game.getUser().setAccountFlagValue( AccountFlag.DUNGEON_ENDLESS_MAX_DEPTH, count );
	}
}
