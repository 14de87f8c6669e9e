/*
 * Death listener that RampageSkill places on every other unit. When its carrier dies by a kill, it
 * checks whether any unit on the dead unit's team remains, from the rampaging owner's view. If
 * none remain, it strips the owner's RampageBuff, whose removal hook may then add the victory
 * buff. Deaths that were not kills change nothing.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

public class RampageSkill$RampageOnDeathStatus extends BaseStatus implements IDeathAwareBuff, INonTransferrable, IUnclearableBuff, LabeledBuff {

    private RampageSkill owner;

    public RampageSkill$RampageOnDeathStatus(RampageSkill skill) {
        this.owner = skill;
    }

    @Override
    public final void onDeath(GameEntity dead, boolean wasKill) {
        if (wasKill) {
            if (!TargetSelector.hasMatchingUnits(this.owner.owner, TeamFilter.sameTeamAs(dead))) {
                this.owner.owner.removeBuffsOfType(RampageSkill$RampageBuff.class);
            }
        }
    }
}
