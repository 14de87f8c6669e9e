/*
 * Callbacks a ParticleEffectWidget fires when its effect loops, restarts or finishes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface ParticleEffectListener {
    public void onRestart();
    public void onFinished();
    public void onLoop();
}
