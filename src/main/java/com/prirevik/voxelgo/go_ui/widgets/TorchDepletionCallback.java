/*
 * Particle callback for TorchWidget's depletion effect that restarts the effect on finish and on
 * each loop. It plays it again at scale 0.35, the same scale the widget's constructor uses, and
 * ignores restart events.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class TorchDepletionCallback implements ParticleEffectListener {
    private TorchWidget owner;

    TorchDepletionCallback(TorchWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        owner.depletionEffect.restartEffect();
        owner.depletionEffect.playScaled(0.35f);
    }

    @Override
    public final void onLoop() {
        owner.depletionEffect.restartEffect();
        owner.depletionEffect.playScaled(0.35f);
    }

    @Override
    public final void onRestart() {
    }
}
