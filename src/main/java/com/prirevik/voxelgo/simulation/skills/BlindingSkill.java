/*
 * Fires a single projectile at the unit in bounds with the lowest attack damage, and the
 * projectile's damage source blinds whatever it hits.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SkillBuffCopyEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;

public class BlindingSkill extends CastingSkill {
    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.setExcludeSelf(true);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        // setMaximize(false) makes the stat picker choose the smallest ATTACK_DAMAGE rather than
        // the largest, and the caster itself is excluded by the line above.
        this.primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_DAMAGE).setMaximize(false));
        this.primaryProfile.setReady(true);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        this.damageSource.setSkillType(DamageType.PRIMARY);
        // Blind intensity comes from getActiveLevel and its duration from getPowerCost, and the
        // copy effect is given setRequireDamage(false).
        this.damageSource.addListener(new SkillBuffCopyEffect(new BlindBuff().withIntensity(this.getActiveLevel()).setDuration(this.getPowerCost()), this).setRequireDamage(false));
    }

    @Override
    protected final void applyEffect(String eventName) {
        // The blind arrives through the listener on damageSource, which is passed along with the
        // projectile.
        ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, this.getSkillElement(), this.target, null, this.damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
