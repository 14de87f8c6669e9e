/*
 * Tween callback that sends an effect event for the world object. It then raises the world level
 * by one and starts the round for that new level while scene renderer updates are paused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.effects.Constants;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;

final class LevelUpHandler implements TweenCallback {
    private BattleScreen screen;

    LevelUpHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        EventBus.send(EffectFactory.createEvent(this.screen.worldObject, Constants.VALUE));
        this.screen.sceneRenderer.pauseUpdates();
        // The level is raised before startRound, which receives the new value.
        this.screen.worldObject.level = this.screen.worldObject.level + 1;
        this.screen.startRound(this.screen.worldObject.level);
        this.screen.sceneRenderer.resumeUpdates();

    }
}
