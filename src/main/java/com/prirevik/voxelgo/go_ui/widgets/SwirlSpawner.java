/*
 * Runs once, after RotatingGlowGroup's delay, and creates three swirl particle effects with scale
 * arguments 2, 3 and 4.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * One-shot runnable that spawns swirl particle effects on the parent RotatingGlowGroup.
 */
final class SwirlSpawner implements Runnable {
    private RotatingGlowGroup owner;

    SwirlSpawner(RotatingGlowGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each effect becomes a child of the group, so the group's rotation and scale apply to it,
        // and it is detached together with the group.
        ParticleEffectContainer swirlA = new ParticleEffectContainer(EffectAtlas.swirl_A_Cube);
        swirlA.playScaled(2.0f);
        owner.addActor(swirlA);

        ParticleEffectContainer swirlC = new ParticleEffectContainer(EffectAtlas.swirl_C_Cube);
        swirlC.playScaled(3.0f);
        owner.addActor(swirlC);

        ParticleEffectContainer swirlD = new ParticleEffectContainer(EffectAtlas.swirl_D_Cube);
        swirlD.playScaled(4.0f);
        owner.addActor(swirlD);
    }
}
