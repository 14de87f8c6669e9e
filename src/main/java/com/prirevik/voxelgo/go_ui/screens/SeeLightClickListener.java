/*
 * Click handler that sets the current user's DEBUG_SEE_LIGHT account flag to true; it sends no
 * command and never clears the flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class SeeLightClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	SeeLightClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent event ) {
		SupportUtils.game.getUser().setAccountFlag( AccountFlag.DEBUG_SEE_LIGHT, true );
	}
}
