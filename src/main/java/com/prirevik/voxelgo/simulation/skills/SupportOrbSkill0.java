package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

/**
 * The support orb a Spiritmancer leaves when a support hero dies: each cast heals the most hurt
 * ally by the orb's scale (the Spiritmancers' summed stat Y, set when the orb is activated).
 */
public class SupportOrbSkill0 extends SpiritmancerOrbSkill {

    @Override
    protected void clearPrimaryTargeting() {
        // Same-side, hurt units, most hurt first, as Father Forest's heal picks.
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
        // One heal per cast, as the damage orb fires one shot.
        this.remainingHits = 0;
        if (this.target != null) {
            ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.SUPPORT_ORB_PROJ, null);
            CombatHelper.healFromSource(owner, target, SkillBuilder.fixedDamage(this.damageScale), this);
        }
        return true;
    }
}
