package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * The support orb's status: the orb status of its Spiritmancer orb, and the orb cannot be
 * targeted.
 */
public class SupportOrbSkill0$SupportOrbStatus extends SpiritmancerOrbSkill$SpiritmancerOrbStatus implements IUntargetable {

    public SupportOrbSkill0$SupportOrbStatus(SupportOrbSkill0 skill) {
        super(skill);
    }

    @Override
    public String getLabel() {
        return "Support Orb Status";
    }

    @Override
    public boolean canTarget(TargetFilter filter) {
        return false;
    }
}
