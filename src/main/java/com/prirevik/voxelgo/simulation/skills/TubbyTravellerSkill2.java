/*
 * A casting skill whose projectile is created at a target chosen by the ENERGY_REGEN_PER_SEC stat
 * picker. Its damage source carries a post listener that energy-blocks whatever it hits.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;

public class TubbyTravellerSkill2
extends CastingSkill {
    private HitListener hitListener;

    public TubbyTravellerSkill2() {
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // refreshChained builds a fresh listener and adds it to the damage source's post
        // listeners, so hits from this source run it after damage.
        this.hitListener = new TubbyEnergyBlockListener(this);
        this.damageSource.addPostListener(this.hitListener);
    }

    @Override
    protected final void applyEffect(String string) {
        // The projectile is created at the target rather than launched from the caster.
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.TUBBY_TRAVELLER_2, this.damageSource);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // The base targeting profile is kept; only its picker is replaced.
        this.primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ENERGY_REGEN_PER_SEC));
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
