/*
 * Change listener that opens a new SaveRestoreUserDialog on every change event, without reading
 * the held screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.SaveRestoreUserDialog;

final class SaveRestoreUserListener extends ChangeListener {
	
	private DebugScreen screen;
	
	SaveRestoreUserListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		new SaveRestoreUserDialog().show();
	}
}
