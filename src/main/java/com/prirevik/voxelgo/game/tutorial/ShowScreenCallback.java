package com.prirevik.voxelgo.game.tutorial;

import app.GameApp;

final class ShowScreenCallback implements a.a.m {
    @Override
    public final void a(int requestId) {
        GameApp.game.getScreenManager().getScreen().refreshHudPanels();
    }
}
