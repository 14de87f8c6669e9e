/*
 * Casts a projectile at the current target and, through BlindSkillHitHandler, spreads secondary
 * projectiles from the impact point. onInit must run before applyEffect, because it builds both
 * damage sources and the handler that applyEffect passes to launchProjectile.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class BlindSkill2 extends CastingSkill {
    private BaseProjectileEffect simulationHandler;
    SkillBuilder blindBuffStats;

    @Override
    protected final void onInit() {
        super.onInit();
        // The primary hit and the secondary hits each get their own BlindBuff template, lasting
        // getPowerCost and with intensity taken from activeLevel.
        this.damageSource.addListener(new BuffCopyEffect(new BlindBuff().setDuration(getPowerCost()).setIntensity((float) this.activeLevel)).setRequireDamage(true));
        this.blindBuffStats = SkillBuilder.create(this, DamageType.PRIMARY);
        this.blindBuffStats.addListener(new BuffCopyEffect(new BlindBuff().setDuration(getPowerCost()).setIntensity((float) this.activeLevel)).setRequireDamage(true));
        this.simulationHandler = new BlindSkillHitHandler(this);
    }

    @Override
    protected final void applyEffect(String str) {
        // The start vector is passed as null here, while the secondary launches pass the collision
        // point.
        ProjectileSpawner.launchProjectile(this.owner, null, this.simulationHandler, getSkillElement(), this.target, null, this.damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
