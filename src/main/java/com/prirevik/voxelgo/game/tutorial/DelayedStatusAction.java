/*
 * Tween callback that, when fired, passes its stored player and progress value to the owning
 * IntroTutorial's setProgressIfChanged together with the fixed value 24.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;

final class DelayedStatusAction implements TweenCallback {
	private IntroTutorial owner;
	private Player target;
	private TutorialProgress effect;
	
	DelayedStatusAction(IntroTutorial tutorial, Player target, TutorialProgress effect) {
		owner = tutorial;
		this.target = target;
		this.effect = effect;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		// The fields are set only in the constructor, so this call uses the player and progress
		// given at construction.
		owner.setProgressIfChanged(target, effect, 24);
	}
}
