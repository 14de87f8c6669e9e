/*
 * A DialogCallback whose onComplete does nothing; the stored BattleControlPanel is never read.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class EmptyCallback implements DialogCallback
{
	private BattleControlPanel panel;

	EmptyCallback(BattleControlPanel panel1)
	{
		this.panel = panel1;
	}

	@Override
	public final void onComplete()
	{
	}
}
