/*
 * Overrides centerOrigin to put the origin at the midpoint of the left edge, so scaling and
 * rotation pivot there.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class LeftOriginScaler extends BounceStack
{
	private BattleControlPanel panel;

	LeftOriginScaler(BattleControlPanel panel1)
	{
		super();
		this.panel = panel1;
	}

	@Override
	protected final void centerOrigin()
	{
		this.setOrigin(0.0F, this.getHeight() * 0.5F);
	}
}
