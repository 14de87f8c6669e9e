/*
 * Tween callback queued by TutorialManager.scheduleScreenUpdate outside the battle attack screen.
 * It posts a GENERIC_TIMER_EVENT tutorial event for the user so acts can advance on a timer, then
 * refreshes the top screen's HUD.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;

final class TimerEventCallback implements aurelienribon.tweenengine.TweenCallback {

    @Override
    public final void onEvent(int requestId, aurelienribon.tweenengine.BaseTween<?> source) {
        GameClient game = SupportUtils.game;
        EventBus.send(EffectFactory.createTutorialEvent(game.getUser(), TutorialEventType.GENERIC_TIMER_EVENT));
        game.getScreenManager().getTopScreen().refreshHud();
    }
}
