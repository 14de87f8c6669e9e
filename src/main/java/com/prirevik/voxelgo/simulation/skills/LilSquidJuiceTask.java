package com.prirevik.voxelgo.simulation.skills;

/**
 * Lil Squid's delayed juice: blesses the squid with its SquidJuice (stat Y added to its pinned
 * hits) for the power cost.
 */
final class LilSquidJuiceTask implements Runnable {

    private final LIL_SQUID_Skill2 skill;

    LilSquidJuiceTask(LIL_SQUID_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void run() {
        if (this.skill.owner.isAlive()) {
            this.skill.owner.addBuff(new LIL_SQUID_Skill2$SquidJuice(this.skill, this.skill).setDuration(this.skill.getPowerCost()), this.skill.owner);
        }
    }
}
