/*
 * On a change event, sets the shared PanelControl's mode to 1; the stored BattleControlPanel is
 * kept but never read here.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class StepOneListener extends ChangeListener
{
	private BattleControlPanel panel;
	private PanelControl counter;

	StepOneListener(BattleControlPanel panel1, PanelControl counter1)
	{
		super();
		this.panel = panel1;
		this.counter = counter1;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		this.counter.setMode(1);
	}
}
