/*
 * First step of the max-depth debug flow: a click opens a BattleMode picker limited to the epic
 * and endless dungeon modes, and the pick goes to MaxDepthPromptCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class PickDungeonModeClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	PickDungeonModeClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent event ) {
		new EnumSelectionDialog<BattleMode>( BattleMode.class, new EndlessOrEpicDungeonFilter( this ), new MaxDepthPromptCallback( this ) ).show();
	}
	
}
