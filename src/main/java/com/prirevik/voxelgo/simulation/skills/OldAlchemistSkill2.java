/*
 * Casting skill that fires projectiles at units on the owner's own side, excluding the owner.
 * refreshChained rebuilds the damage source and attaches an OldAlchemistAttackListener to it. When
 * a skill is chained, it also builds a secondary damage builder and makes targeting required. Each
 * cast, applyEffect picks a targeting order from the allies' skills, selects a target and spawns
 * projectiles.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;
import com.prirevik.voxelgo.simulation.targeting.BlueRarityOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class OldAlchemistSkill2 extends CastingSkill {
    
    /**
     * Built from the chained skill on refresh; keeps its previous value when no skill is chained.
     */
    SkillBuilder skillBuilder;
    
    @Override
    public final void refreshChained() {
        super.refreshChained();
        this.damageSource = SkillBuilder.forDamage(DamageType.NONE, 0, this);
        this.damageSource.getContext().trigger(false);
        if(chainedSkill != null) {
            // Fully qualified because the simulation2 DamageType imported above shares the simple
            // name.
            this.skillBuilder = SkillBuilder.create(chainedSkill, com.prirevik.voxelgo.simulation.skills.generic.DamageType.PRIMARY);
            this.primaryProfile.setRequiresTarget(true);
        }
        this.damageSource.addPostListener(new OldAlchemistAttackListener(this));
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.sameSide);
        this.primaryProfile.addFilter(TargetPredicates.notSelf);
        this.primaryProfile.setPicker(BlueRarityOrders.blueRarityStatTargeter);
    }

    @Override
    protected final void applyEffect(String actionId) {
        // The picker is chosen per cast. If no other unit on the owner's side has a non-default
        // skill, the plain primary ordering is used; otherwise the blue-rarity ordering is used.
        // The pooled array is freed right after the check.
        Array<BattleUnit> opposing = TargetSelector.findOwnSide(owner, TargetPredicates.notSelf);
        boolean hasNonDefault = BlueRarityOrders.hasNonDefaultSkill(opposing);
        TargetSelector.freeArray(opposing);
        if(!hasNonDefault) {
            this.primaryProfile.setPicker(TargetOrders.primaryOrdering);
        } else {
            this.primaryProfile.setPicker(BlueRarityOrders.blueRarityStatTargeter);   
        }
        target = TargetSelector.selectWithQuery(owner, getPrimaryProfile());
        // Without a chained skill, one projectile goes to the selected target. With one, a
        // projectile goes to every unit on the owner's side except the owner, and the pooled array
        // is freed after the loop.
        if(chainedSkill == null) {
            ProjectileSpawner.createProjectileAtTarget(owner, target, getSkillElement(), getDamageSource());
        } else {
            Array<BattleUnit> enemies = TargetSelector.findOwnSide(owner, TargetPredicates.notSelf);
            for(int i = 0; i < enemies.size; ++i) {
                ProjectileSpawner.createProjectileAtTarget(owner, enemies.get(i), getSkillElement(), getDamageSource());
            }
            TargetSelector.freeArray(enemies);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
