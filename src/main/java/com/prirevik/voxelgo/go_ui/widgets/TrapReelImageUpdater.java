/*
 * Tween callback that restores the reel's trap-type image in place of the blurred spin image
 * before the final spin.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class TrapReelImageUpdater implements aurelienribon.tweenengine.TweenCallback {
	private TrapReel reel;
	
	TrapReelImageUpdater(TrapReel reel) {
		this.reel = reel;
	}
	
	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
		reel.reel.setDrawable(reel.context.getDrawable(reel.getReelDrawableName()));
     }
}
