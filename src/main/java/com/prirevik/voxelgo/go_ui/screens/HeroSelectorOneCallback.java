package com.prirevik.voxelgo.go_ui.screens;

import tween.engine.IntCallback;
import app.SupportUtils;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.util.SoundManager;

// VGO
final class HeroSelectorOneCallback implements IntCallback {
    private HeroDetailScreen screen;
    /**
     * True until the first play, so only the first start of the selector music fades in.
     */
    private boolean firstShow = true;

    HeroSelectorOneCallback(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onEvent(int n) {
        // The returned handle is kept on the screen so the looping track can be stopped later.
        this.screen.musicHandle = SupportUtils.game.getAudio().play(FrameSequences.getPath("ui_hero_selector_1"), 1.0f, true, this.firstShow ? SoundManager.FADE_DURATION : 0.0f, false);
        this.firstShow = false;
    }
}
