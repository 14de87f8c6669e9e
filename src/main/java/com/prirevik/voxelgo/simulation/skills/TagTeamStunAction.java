/*
 * A one-shot simulation task. setTargets supplies the target and the partner; the first update
 * then detaches the partner, removes UninteruptableStatus buffs from the target, deactivates the
 * partner and finishes.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.UninteruptableStatus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public final class TagTeamStunAction extends SimulationTask<BattleUnit> {

    private BattleUnit partner;
    private TagTeamSkill skill;

    public TagTeamStunAction(TagTeamSkill skill) {
        this.skill = skill;
    }

    /**
     * Must be called before the task runs, since update uses both units; returns this for
     * chaining.
     */
    public final TagTeamStunAction setTargets(BattleUnit target, BattleUnit partner) {
        this.target = target;
        this.partner = partner;
        return this;
    }

    @Override
    public final void update(long now) {
        TagTeamSkill.detachFromOwner(partner);

        target.removeBuffsOfType(UninteruptableStatus.class);

        partner.setActive(false);

        finish(now);
    }

    @Override
    protected final void

            clearState() {
        // Do nothing
    }
}
