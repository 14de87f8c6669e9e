/*
 * Tween callback that asks the owning BattleAttackScreen to refresh its HUD each time the tween
 * engine fires it; the event type and source are ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DelayedRefreshListener implements TweenCallback {
	private BattleAttackScreen screen;
	
	DelayedRefreshListener(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int index, BaseTween<?> source) {
		screen.refreshHud();
	}
}
