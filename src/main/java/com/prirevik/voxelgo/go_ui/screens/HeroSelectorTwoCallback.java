/*
 * Tween callback that starts the looping second hero-selector sound, always passing 0 where the
 * first selector passes its volume scale, and stores the handle as tabHandle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import app.SupportUtils;
import com.prirevik.voxelgo.assets.FrameSequences;

// VGO
final class HeroSelectorTwoCallback implements TweenCallback {
    private HeroDetailScreen screen;

    HeroSelectorTwoCallback(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onEvent(int n, BaseTween<?> source) {
        this.screen.tabHandle = SupportUtils.game.getSoundManager().playSound(FrameSequences.getPath("ui_hero_selector_2"), 1.0f, true, 0.0f, false);
    }
}
