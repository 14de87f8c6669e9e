/*
 * On any change event, calls refreshVisibility on the panel; neither the event nor the actor is
 * read, so every change triggers a refresh.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class VisibilityRefreshListener extends ChangeListener
{
	private BattleControlPanel panel;

	VisibilityRefreshListener(BattleControlPanel panel1)
	{
		super();
		this.panel = panel1;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		this.panel.refreshVisibility();
	}
}
