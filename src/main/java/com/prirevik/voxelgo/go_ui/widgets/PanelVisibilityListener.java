/*
 * On a change event, hides the panel's pause overlay through hidePauseOverlay, but only when the
 * overlay is visible; otherwise the event does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PanelVisibilityListener extends ChangeListener
{
	private BattleControlPanel panel;

	PanelVisibilityListener(BattleControlPanel panel1)
	{
		super();
		this.panel = panel1;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		if (this.panel.pauseOverlay.isVisible())
		{
			this.panel.hidePauseOverlay();
		}
	}
}
