/*
 * On a change event, calls hide on the shared PanelControl and then reads its progress, so the
 * speed button shows the new value with an x suffix: a progress of 2 shows "2x".
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Steps the battle speed (PanelControl.hide) and shows it on the speed button.
 */
final class CounterIncrementListener extends ChangeListener
{
	private BattleControlPanel panel;
	private PanelControl counter;

	CounterIncrementListener(BattleControlPanel panel1, PanelControl counter1)
	{
		super();
		this.panel = panel1;
		this.counter = counter1;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		this.counter.hide();
		this.panel.speedButton.setText(this.counter.getProgress() + "x");
	}
}
