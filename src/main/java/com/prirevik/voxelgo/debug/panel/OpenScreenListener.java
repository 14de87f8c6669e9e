/*
 * On a change event, shows a new SettingsScreen through the game's screen manager, so each click
 * builds a fresh screen instance.
 */
package com.prirevik.voxelgo.debug.panel;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.screens.SettingsScreen;

final class OpenScreenListener extends ChangeListener
{
	private DebugOptionsWindow window;
	
	OpenScreenListener(DebugOptionsWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		SupportUtils.game.getScreenManager().showScreen(new SettingsScreen());
	}
}
