/*
 * Particle listener for the panel's level-up swirl. Each loop restarts the effect through the
 * panel's swirl field, and restart and finish events are ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectListener;

final class SwirlCallbacks implements ParticleEffectListener {
    private AscendPanel panel;

    SwirlCallbacks(AscendPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onLoop() {
        this.panel.swirl.restartEffect();
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onFinished() {
    }
}
