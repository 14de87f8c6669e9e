/*
 * Channels damage into one unit. The target chosen when channeling begins is kept in channelTarget
 * and hit with channelDamageSource on every tick until it is null or dead. A chained skill adds
 * its stat X to that source as flat bonus damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;

public class ChanneledSkill extends ChannelingSkill {

    private BattleUnit channelTarget;

    @Override
    public final void refreshChained() {
        if (chainedSkill != null) {
            channelDamageSource.setFlatBonus(SkillStats.getStatX(chainedSkill));
        }
    }

    @Override
    protected final String getStartAnimation() {
        return "skill1start";
    }

    @Override
    protected final String getLoopAnimation() {
        return "skill1loop";
    }

    @Override
    protected final String getEndAnimation() {
        return "skill1end";
    }

    @Override
    public final boolean isFinishPending() {
        return chainedSkill != null;
    }

    @Override
    protected final void onChannelBegin() {
        updateTarget(false);
        // The target is stored at channel start, so later changes to target do not redirect the
        // ticks.
        channelTarget = target;
    }

    @Override
    protected final void onChannelTick() {
        // A null or zero-health target ends the channel instead of taking damage that tick.
        if (channelTarget == null || channelTarget.getHealth() <= 0) {
            endChanneling();
        } else {
            CombatHelper.doDamage(owner, channelDamageSource, channelTarget);
        }
    }
}
