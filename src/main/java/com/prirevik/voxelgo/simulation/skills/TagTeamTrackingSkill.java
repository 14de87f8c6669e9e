/*
 * Holds the state shared with TagTeamTargetListener: trackSkill, the last unit hit and the last
 * event time. refreshChained builds a new trackSkill and a new listener and registers the listener
 * on the event bus under a team-specific name. clearTargeting unregisters that name.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PlainState;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

public class TagTeamTrackingSkill extends AspectDamageSkill {

    SkillBuilder trackSkill;
    private EventListener2<PlainState> listener;
    GameEntity lastTarget = null;
    long lastTickTime = 0;

    @Override
    public final void clearTargeting() {
        super.clearTargeting();
        // The name is built exactly as in refreshChained, including the owner's team.
        EventBus.unregisterNamed(PlainState.class.getName() + "_team" + owner.getTeam() + "(TABBIGAIL)",
                PlainState.class);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        trackSkill = SkillBuilder.create(this, DamageType.ATTACK_DAMAGE);
        listener = new TagTeamTargetListener(this);
        EventBus.registerNamed(PlainState.class.getName() + "_team" + owner.getTeam() + "(TABBIGAIL)",
                PlainState.class, listener);
    }
}
