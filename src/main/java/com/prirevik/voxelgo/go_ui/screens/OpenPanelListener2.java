package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.SaveRestoreUserDialog;

/**
 * Debug button that opens the save/restore user dialog.
 */
final class OpenPanelListener2 extends ChangeListener {
	
	private DebugScreen screen;
	
	OpenPanelListener2( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		new SaveRestoreUserDialog().show();
	}
}
