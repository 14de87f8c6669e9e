/*
 * On any change event, calls reset on the panel's callbacks object; neither the event nor the
 * actor is read.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ResetListener extends ChangeListener
{
	private BattleControlPanel panel;

	ResetListener(BattleControlPanel panel1)
	{
		super();
		this.panel = panel1;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		this.panel.callbacks.reset();
	}
}
