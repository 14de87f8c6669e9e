/*
 * Overrides centerOrigin to put the origin at the midpoint of the right edge (full width, half
 * height), so scaling and rotation pivot there.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class RightOriginScaler extends BounceStack
{
	private BattleControlPanel panel;

	RightOriginScaler(BattleControlPanel panel1)
	{
		super();
		this.panel = panel1;
	}

	@Override
	protected final void centerOrigin()
	{
		this.setOrigin(this.getWidth(), this.getHeight() * 0.5F);
	}
}
