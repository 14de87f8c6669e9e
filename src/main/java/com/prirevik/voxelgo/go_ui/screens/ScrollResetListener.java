package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that turns off transform on the battle screen's content table when fired, so the
 * table draws without applying its own scale or rotation.
 */
final class ScrollResetListener implements TweenCallback {
	private BattleAttackScreen screen;
	
	ScrollResetListener(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int index, BaseTween<?> source) {
		screen.contentTable.setTransform(false);
	}
}
