package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * The tank orb's status: the orb status of its Spiritmancer orb, and the orb cannot be targeted.
 */
public class TankOrbSkill0$TankOrbStatus extends SpiritmancerOrbSkill$SpiritmancerOrbStatus implements IUntargetable {

    public TankOrbSkill0$TankOrbStatus(TankOrbSkill0 skill) {
        super(skill);
    }

    @Override
    public String getLabel() {
        return "Tank Orb Status";
    }

    @Override
    public boolean canTarget(TargetFilter filter) {
        return false;
    }
}
