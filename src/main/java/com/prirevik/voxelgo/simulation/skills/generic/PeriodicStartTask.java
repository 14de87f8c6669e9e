/*
 * Queued after the start animation. It turns ticking on with a zero timer, so the next timer
 * update runs a cycle.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Runnable that starts the periodic ticking
 */
final class PeriodicStartTask implements Runnable {

    private PeriodicSkill skill;

    PeriodicStartTask(PeriodicSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void run() {
        skill.active = true;
        skill.tickTimer = 0;
    }
}
