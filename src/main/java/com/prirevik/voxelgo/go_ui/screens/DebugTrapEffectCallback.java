/*
 * Handles a pick from a combat effect type selection dialog. It closes the dialog, then sends a
 * dngTrapEffect debug command carrying a fresh random seed, the effect name and the dungeon mode.
 * Finally it applies the same effect to the local dungeon for that mode, using a Random built from
 * that seed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class DebugTrapEffectCallback implements SelectionCallback {
	
	private AttackResultListener owner;
	/**
	 * The mode fixed at construction serves two purposes: it is the MODE sent in the command, and
	 * it is the key used to look up the local dungeon.
	 */
	private BattleMode dungeonMode;
	
	DebugTrapEffectCallback( final AttackResultListener owner, final BattleMode dungeonMode ) {
		this.owner = owner;
		this.dungeonMode = dungeonMode;
	}
	
	@Override
	@SuppressWarnings( "unchecked" )
	public final void onSelect( @SuppressWarnings( "rawtypes" ) EnumSelectionDialog dialog, Enum selected ) {
		// The cast assumes the dialog lists CombatEffectType values; any other enum would throw
		// ClassCastException here.
		CombatEffectType type = (CombatEffectType)selected;
		dialog.close();
		
		final BattleMode battleMode = dungeonMode;
		// One seed is drawn and used twice: it is sent as the INDEX parameter and it seeds the
		// local Random. Both uses therefore start from the same number.
		final long seed = RandomUtil.getSharedRandom().nextLong();
		Map<ClientEventParam, String> event = new HashMap<ClientEventParam, String>();
		event.put( ClientEventParam.ID, "dngTrapEffect" );
		event.put( ClientEventParam.INDEX, Long.toString( seed ) );
		event.put( ClientEventParam.TYPE, type.name() );
		event.put( ClientEventParam.MODE, battleMode.name() );
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, event, null );
		
		// apply the effect locally with the same seed that was sent
		DungeonInstance dungeon = SupportUtils.game.getDungeon( battleMode );
		// If the game has no dungeon for this mode, only the command is sent and nothing is
		// applied locally.
		if ( dungeon != null ) {
			DungeonHelper.applyTrapEffect( SupportUtils.game.getUser(), SupportUtils.game.getGuild(), dungeon, new Random( seed ), type );
		}
	}
	
}
