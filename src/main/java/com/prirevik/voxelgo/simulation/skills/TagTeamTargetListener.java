/*
 * An event listener for TagTeamTrackingSkill. On each PlainState event it stuns the event's entity
 * and damages it with trackSkill. It skips events too close in time to the previous one, units
 * with no threat, allies of the owner and the unit hit last.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PlainState;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.util.TimeUtil;

final class TagTeamTargetListener implements EventListener2 {

    private TagTeamTrackingSkill skill;

    TagTeamTargetListener(TagTeamTrackingSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        PlainState state = (PlainState) event;
        // Ignore an event arriving almost at the same time as the previous one
        if (Math.abs(skill.lastTickTime - TimeUtil.serverNow()) < 5) {
            // The time is updated even when an event is skipped; with the last time at 100, events
            // at 103 and then 107 are both dropped.
            skill.lastTickTime = TimeUtil.serverNow();
            return;
        }
        skill.lastTickTime = TimeUtil.serverNow();
        // Stun and damage an enemy that is not the one hit last time
        if (state.getEntity().getThreat() <= 0 || state.getEntity().getTeam() == skill.getOwnerUnit().getTeam()
                || state.getEntity() == skill.lastTarget) {
            return;
        }
        state.getEntity().addBuff(new SimpleStunBuff().setDuration(skill.getPowerCost()), skill.owner);
        // trackSkill is disabled just before it is used as the damage source for this hit.
        skill.trackSkill.setEnabled(false);
        CombatHelper.doDamage(skill.owner, skill.trackSkill, state.getEntity());
        skill.lastTarget = state.getEntity();
    }
}
