/*
 * Click handler that opens a number prompt for a scraps amount and hands the entered value to
 * GrantShardsCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PromptScrapsClickListener extends VisibleClickListener {
	
	/**
	 * Package-visible so GrantShardsCallback can hide this screen.
	 */
	final DebugScreen screen;
	
	PromptScrapsClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent event ) {
		new NumberInputDialog( "Amount?", new GrantShardsCallback( this ), "Num Scraps?" ).show();
	}
}
