/*
 * Tween callback that, when fired, hands its owning IntroTutorial2 to the static fadeOutBattle
 * helper; the owner is its only state.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class StageAdvanceAction implements TweenCallback {
	private IntroTutorial2 owner;
	
	StageAdvanceAction(IntroTutorial2 tutorial) {
		owner = tutorial;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		IntroTutorial2.fadeOutBattle(owner);
	}
}
