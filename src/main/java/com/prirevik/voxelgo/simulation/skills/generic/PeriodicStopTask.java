/*
 * Queued after the loop animation. Later timer updates still apply scaled effects but run no
 * cycles.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Runnable that stops the periodic ticking
 */
final class PeriodicStopTask implements Runnable {

    private PeriodicSkill skill;

    PeriodicStopTask(PeriodicSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void run() {
        skill.active = false;
    }
}
