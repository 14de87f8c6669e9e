package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Swaps back to the reel's sharp strip, chosen by trapType, so it can land on a readable position.
 */
final class TrapReelImageUpdater implements a.a.m {
	private TrapReel reel;
	
	TrapReelImageUpdater(TrapReel reel) {
		this.reel = reel;
	}
	
	@Override
	public void a(int type) {
		reel.reel.setDrawable(reel.context.getDrawable(reel.getReelDrawableName()));
     }
}
