/*
 * Predicate for a BattleMode picker that accepts only DUNGEON_EPIC and DUNGEON_ENDLESS and rejects
 * every other mode.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class EndlessOrEpicDungeonFilter implements Predicate {
	private PickDungeonModeClickListener listener;
	
	EndlessOrEpicDungeonFilter( final PickDungeonModeClickListener listener ) {
		this.listener = listener;
	}
	
	@Override
	final public boolean evaluate( Object anInput ) {
		// The input must be a BattleMode; a null input would throw when the switch runs.
		BattleMode mode = (BattleMode)anInput;
		switch ( mode ) {
			case DUNGEON_EPIC:
			case DUNGEON_ENDLESS:
				return true;
			default:
				return false;
		}
	}
}
