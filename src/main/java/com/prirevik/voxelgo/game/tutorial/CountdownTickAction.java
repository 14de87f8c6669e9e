/*
 * Tween callback that lowers the owning IntroTutorial's deathSequenceCount by one each time it
 * fires, with no lower bound.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CountdownTickAction implements TweenCallback {
	private IntroTutorial owner;
	
	CountdownTickAction(IntroTutorial tutorial) {
		owner = tutorial;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		--owner.deathSequenceCount;
	}
}
