/*
 * Tween callback that starts the looping first hero-selector sound and stores the returned handle
 * on the screen as musicHandle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import app.SupportUtils;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.util.SoundManager;

// VGO
final class HeroSelectorOneCallback implements TweenCallback {
    private HeroDetailScreen screen;
    /**
     * Only the first call passes the maximum volume scale. Every later call passes 0, because the
     * flag is cleared after each play.
     */
    private boolean firstShow = true;

    HeroSelectorOneCallback(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onEvent(int n, BaseTween<?> source) {
        this.screen.musicHandle = SupportUtils.game.getSoundManager().playSound(FrameSequences.getPath("ui_hero_selector_1"), 1.0f, true, this.firstShow ? SoundManager.MAX_VOLUME_SCALE : 0.0f, false);
        this.firstShow = false;
    }
}
