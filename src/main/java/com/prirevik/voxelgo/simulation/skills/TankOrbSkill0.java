package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

/**
 * The tank orb a Spiritmancer leaves when a tank hero dies: each cast shields the most hurt ally
 * by the orb's scale (the Spiritmancers' summed stat X, set when the orb is activated) for the
 * skill's duration.
 */
public class TankOrbSkill0 extends SpiritmancerOrbSkill {

    @Override
    protected void clearPrimaryTargeting() {
        // Same-side, hurt units, most hurt first, as the support orb picks.
        primaryProfile.addFilter(TargetSelector.ownSide);
        primaryProfile.addFilter(TargetSelector.damaged);
        primaryProfile.setPicker(SortOrders.lowestHealthRatio);
    }

    @Override
    protected boolean checkCastConditions() {
        // An inactive orb refuses to cast.
        if (!this.active) {
            return false;
        }
        // One shield per cast, as the damage orb fires one shot.
        this.remainingHits = 0;
        if (this.target != null) {
            ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.TANK_ORB_PROJ, null);
            target.addBuff(new SimpleShieldBuff(BuffSlot.PRIMARY).setShieldAmount(this.damageScale).setDuration(getPowerCost()), owner);
        }
        return true;
    }
}
