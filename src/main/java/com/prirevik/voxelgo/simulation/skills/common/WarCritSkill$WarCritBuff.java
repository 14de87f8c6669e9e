/*
 * The CRIT stat buff that WarCritSkill adds. It is transferrable, and its onTransfer is overridden
 * to do nothing.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;

public class WarCritSkill$WarCritBuff extends StatAdditionBuff implements ITransferrable {
    private WarCritSkill skill;

    public WarCritSkill$WarCritBuff(WarCritSkill skill) {
        super();
        this.skill = skill;
    }

    @Override
    public final void onTransfer(BuffTarget newTarget) {
    }
}
