/*
 * Tween callback that plays a random variant of the trap loop sound each time its repeating tween
 * fires during a spin.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

final class TrapReelLoopListener implements aurelienribon.tweenengine.TweenCallback {
	private TrapReel reel;
	
	TrapReelLoopListener(TrapReel reel) {
		this.reel = reel;
	}
	
	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
		SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_loop1");
	}
}
