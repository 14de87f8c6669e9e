package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Runs before each looping spin. It shows the blurred strip and starts the scroll again from 0.
 */
final class TrapReelResetListener implements a.a.m {
	private TrapReel reel;
	
	TrapReelResetListener(TrapReel reel) {
		this.reel = reel;
	}
	
	@Override
	public void a(int type) {
		reel.reel.setDrawable(reel.context.getDrawable("external_dungeon/external_dungeon/slotblur_trap"));
        reel.reel.scrollOffset = 0;
	}
}
