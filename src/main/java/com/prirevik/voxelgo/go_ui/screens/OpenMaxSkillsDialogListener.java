/*
 * Change listener that builds and shows a new MaxSkillsDialog on every change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.MaxSkillsDialog;

final class OpenMaxSkillsDialogListener extends ChangeListener {
	
	private DebugScreen screen;
	
	OpenMaxSkillsDialogListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void changed( ChangeEvent event, Actor actor ) {
		// Each change shows its own dialog instance, so repeated changes open separate dialogs.
		new MaxSkillsDialog().show();
	}
	
}
