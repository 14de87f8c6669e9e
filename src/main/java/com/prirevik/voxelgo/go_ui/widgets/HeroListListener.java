package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * The debug "Hero List" button: opens the panel's hero list (which also shows the pause overlay).
 */
final class HeroListListener extends ChangeListener
{
	private BattleControlPanel panel;

	HeroListListener(BattleControlPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		this.panel.openHeroList();
	}
}
