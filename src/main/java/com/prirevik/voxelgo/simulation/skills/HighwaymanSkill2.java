/*
 * Projectile skill whose targeting and damage change when a chained skill is present. In that case
 * refreshChained records an attack-damage bonus and chains the chained skill's primary damage. It
 * also switches the picker to one restricted to shielded units and adds an attack listener.
 * applyEffect launches the projectile at the target and then records whether the target has a
 * shield.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargeterUtils;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Projectile attack. With the epic upgrade it uses a filtered target picker,
 * an attack damage bonus and an extra damage callback.
 */

public class HighwaymanSkill2 extends CastingSkill {

    /**
     * Built once for the class: front-first picking, limited to units matching hasShield.
     */
    private static final TargetPicker targetFilter = TargeterUtils.restricted(TargetPredicates.hasShield, TargetingPresets.frontFirst);

    /**
     * Static, so one attack-damage bonus is shared by every instance and read by
     * HighwaymanSkill2$HighwaymanEpicAttackBuff. Each refresh with a chained skill overwrites it
     * with the chained skill's stat Y.
     */
    static ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
    /**
     * True when owner and target matched hasShield right after the projectile was launched.
     */
    boolean buffApplied;


    @Override
    public final void refreshChained() {
        damageSource.setNotStackable(true);

        if (chainedSkill != null) {
            statBonuses.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatY(chainedSkill));
            damageSource.chain(SkillBuilder.create(chainedSkill, DamageType.PRIMARY));
            // Without a chained skill, the picker stays the front-first one set in
            // clearPrimaryTargeting.
            primaryProfile.setPicker(targetFilter);
            damageSource.addListener(new HighwaymanEpicAttackListener(this));
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
    }

    @Override
    protected final void applyEffect(String animationName) {
        ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, getSkillElement(), target, null, damageSource);

        // The projectile is already launched whether or not the target has a shield; this only
        // records the result.
        buffApplied = TargetPredicates.hasShield.matches(owner, target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
