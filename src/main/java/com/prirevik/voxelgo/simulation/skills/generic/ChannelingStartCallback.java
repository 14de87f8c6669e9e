/*
 * Calls markChannelStarted when run; onHit queues it after the start clip.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

final class ChannelingStartCallback implements Runnable {

    private ChannelingSkill skill;

    ChannelingStartCallback(ChannelingSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void run() {
        skill.markChannelStarted();
    }
    
}
