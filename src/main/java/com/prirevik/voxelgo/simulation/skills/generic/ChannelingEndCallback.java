/*
 * Calls markChannelEnded on its skill when run; endChanneling queues it as the owner's last
 * action.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

final class ChannelingEndCallback implements Runnable {
    private ChannelingSkill skill;
    
    ChannelingEndCallback(ChannelingSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void run() {
        skill.markChannelEnded();
    }
    
}
