package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;

/**
 * Tween callback that reveals the hit particle effect when it fires. VipLevelUpScreen schedules it
 * with the same delay as the tween that returns the badge to 1, so the burst starts as the badge
 * settles.
 */
final class VipLevelUpCallback implements TweenCallback {

    private VipLevelUpScreen screen;
    private ParticleEffectContainer hitEffect;

    VipLevelUpCallback(VipLevelUpScreen screen, ParticleEffectContainer hitEffect) {
        this.screen = screen;
        this.hitEffect = hitEffect;
    }

    @Override
    public void onEvent(int step, BaseTween<?> source) {
        this.hitEffect.show();
    }

}
