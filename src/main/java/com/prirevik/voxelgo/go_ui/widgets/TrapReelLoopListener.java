package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

/**
 * Plays the looping spin sound each time the endless callback in startTrigger fires.
 */
final class TrapReelLoopListener implements a.a.m {
	private TrapReel reel;
	
	TrapReelLoopListener(TrapReel reel) {
		this.reel = reel;
	}
	
	@Override
	public void a(int type) {
		SupportUtils.game.getSoundPlayer().playSound("dungeon_trap_loop1");
	}
}
