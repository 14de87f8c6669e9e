/*
 * One-shot task that zeroes the WorgenSkill2 active time and removes its active buff from the
 * owner, both on attach and again on detach. It finishes on its first update and passes the whole
 * delta on.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationTask;

final class WorgenSkillEndTask extends SimulationTask<BattleUnit> {
    private WorgenSkill2 skill;

    private WorgenSkillEndTask(WorgenSkill2 skill) {
        this.skill = skill;
    }

    WorgenSkillEndTask(WorgenSkill2 skill, byte unused) {
        this(skill);
    }

    @Override
    public final void onDetach() {
        this.skill.activeTime = 0;
        this.skill.owner.removeBuff(this.skill.activeBuff);
    }

    @Override
    public final void onAttach() {
        this.skill.activeTime = 0;
        this.skill.owner.removeBuff(this.skill.activeBuff);
    }

    @Override
    public final void update(long delta) {
        this.finish(delta);
    }

    @Override
    protected final void clearState() {
    }
}
