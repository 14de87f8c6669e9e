/*
 * Tween callback that sends the owning IntroTutorial back to its main screen and then records the
 * stored progress for the stored player through setProgressIfChanged with the value 29.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;

final class FollowUpStatusAction implements TweenCallback {
	private IntroTutorial owner;
	private Player target;
	private TutorialProgress effect;
	
	FollowUpStatusAction(IntroTutorial tutorial, Player target, TutorialProgress effect) {
		owner = tutorial;
		this.target = target;
		this.effect = effect;
	}
	
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		owner.returnToMainScreen();
		// This runs after returnToMainScreen, so the progress update always follows the screen
		// change within one event.
		owner.setProgressIfChanged(target, effect, 29);
	}
}
