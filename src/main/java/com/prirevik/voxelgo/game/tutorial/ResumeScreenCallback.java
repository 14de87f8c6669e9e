/*
 * Tween callback that refreshes the top screen's HUD and clears TutorialManager.timerScheduled, so
 * scheduleUpdate can queue another refresh.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;

final class ResumeScreenCallback implements aurelienribon.tweenengine.TweenCallback {
    @Override
    public final void onEvent(int requestId, aurelienribon.tweenengine.BaseTween<?> source) {
        SupportUtils.game.getScreenManager().getTopScreen().refreshHud();
        TutorialManager.timerScheduled = false;
    }
}
