/*
 * Tween callback that lowers the owning IntroTutorial2's pendingCount by one on each call and,
 * once the count is zero or below, asks TutorialManager for a screen update after a delay of 0.3.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CountdownEndAction implements TweenCallback {
	private IntroTutorial2 owner;
	
	CountdownEndAction(IntroTutorial2 tutorial) {
		owner = tutorial;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		--owner.pendingCount;
		// With pendingCount at 2, the first call leaves 1 and does nothing more, and the second
		// reaches 0 and schedules the update.
		if (owner.pendingCount <= 0) {
			float delay = 0.3f;
			TutorialManager.scheduleScreenUpdate(delay);
		}
	}
}
