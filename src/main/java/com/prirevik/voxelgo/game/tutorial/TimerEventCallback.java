package com.prirevik.voxelgo.game.tutorial;

import app.GameApp;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;

final class TimerEventCallback implements a.a.m {

    @Override
    public final void a(int requestId) {
        GameClient game = GameApp.game;
        EventBus.send(EffectFactory.createEvent(game.getPlayerData(), TutorialEventType.GENERIC_TIMER_EVENT));
        game.getScreenManager().getScreen().refreshHud();
    }
}
