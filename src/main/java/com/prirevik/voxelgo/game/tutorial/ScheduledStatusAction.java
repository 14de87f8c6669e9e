/*
 * Tween callback that restores the owning IntroTutorial2's previous screen through a static
 * helper, then records the stored progress for the stored player through setProgressIfChanged with
 * 29.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;

final class ScheduledStatusAction implements TweenCallback {
	private IntroTutorial2 owner;
	private Player target;
	private TutorialProgress effect;
	
	ScheduledStatusAction(IntroTutorial2 tutorial, Player target, TutorialProgress effect) {
		owner = tutorial;
		this.target = target;
		this.effect = effect;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		IntroTutorial2.restorePreviousScreen(owner);
		// Uses the same value 29 as FollowUpStatusAction, which pairs it with a screen change on
		// IntroTutorial.
		owner.setProgressIfChanged(target, effect, 29);
	}
}
