/*
 * Tween callback run at the start of each looping spin pass: shows the blurred reel image and
 * rewinds the scroll offset to zero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class TrapReelResetListener implements aurelienribon.tweenengine.TweenCallback {
	private TrapReel reel;
	
	TrapReelResetListener(TrapReel reel) {
		this.reel = reel;
	}
	
	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
		reel.reel.setDrawable(reel.context.getDrawable("external_dungeon/external_dungeon/slotblur_trap"));
        reel.reel.scrollOffset = 0;
	}
}
