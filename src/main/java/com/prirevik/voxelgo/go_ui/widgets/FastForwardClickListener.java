/*
 * Turns fast forward on or off with each click: it reads the panel's fastForwardOn flag and passes
 * the opposite value to setFastForward, so on becomes off and off becomes on.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class FastForwardClickListener extends VisibleClickListener
{
	private BattleControlPanel panel;

	FastForwardClickListener(BattleControlPanel panel1)
	{
		super();
		this.panel = panel1;
	}

	@Override
	public final void onClick(InputEvent event)
	{
		boolean enabled;
		if (this.panel.fastForwardOn)
		{
			enabled = false;
		}
		else
		{
			enabled = true;
		}

		this.panel.setFastForward(enabled);
	}
}
