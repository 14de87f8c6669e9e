/*
 * Runnable, scheduled once per slot by playPromoteAnimation, that gives a flying gear slot a trail
 * particle effect filling the slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * Adds the trail effect.
 */
final class TrailAddRunnable implements Runnable {
    private HeroSummaryWindow window;
    private GearSlot heroActor;

    TrailAddRunnable(HeroSummaryWindow window, GearSlot heroActor) {
        this.window = window;
        this.heroActor = heroActor;
    }

    @Override
    public void run() {
        ParticleEffectContainer trailEffect = new ParticleEffectContainer(EffectAtlas.Trail_Cube);
        trailEffect.setFillParent(true);
        trailEffect.playScaled(.4f);
        // Index 0 puts the trail first among the slot's children, so it is drawn behind the slot's
        // own content.
        heroActor.addActorAt(0, trailEffect);
    }
}
