package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The round's end transition: ends combat first, then clears the transition flag.
 */
final class RetryActionHandler implements TweenCallback {
    private BattleScreen screen;

    RetryActionHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        this.screen.endCombat();
        this.screen.transitionStarted = false;
    }
}
