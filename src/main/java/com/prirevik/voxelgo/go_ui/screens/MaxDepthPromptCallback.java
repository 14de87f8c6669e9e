/*
 * Second step of the max-depth flow: on a dungeon mode pick, it closes the selection dialog and
 * opens a number prompt whose callback carries that mode.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;

final class MaxDepthPromptCallback implements SelectionCallback {
	
	private PickDungeonModeClickListener listener;
	
	MaxDepthPromptCallback( final PickDungeonModeClickListener listener ) {
		this.listener = listener;
	}
	
	@Override
	@SuppressWarnings( "rawtypes" )
	public final void onSelect( EnumSelectionDialog dialog, Enum selected ) {
		// The cast holds because the picker offers only BattleMode values.
		BattleMode mode = (BattleMode)selected;
		dialog.close();
		new NumberInputDialog( "Dungeon Max Depth", new MaxDepthInputCallback( this, mode ), "Max Depth?" ).show();
	}
}
