/*
 * Tween callback that, when fired, advances the stored screen to its next tutorial step.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;

final class TutorialAttackAction implements TweenCallback {
	private IntroTutorial2 owner;
	private BaseScreen screen;
	
	TutorialAttackAction(IntroTutorial2 tutorial, BaseScreen screen) {
		owner = tutorial;
		this.screen = screen;
	}
	
	/**
	 * The stored BaseScreen is cast to TutorialAttackScreen when the callback runs, so it must be
	 * one; any other screen type throws ClassCastException here.
	 */
	@Override
	public final void onEvent(int id, BaseTween<?> source) {
		((TutorialAttackScreen) screen).advanceTutorialStep();
	}
}
