/*
 * Casting skill that sends a FURMILIAR_1 projectile carrying damageSource at each selected target.
 * refreshChained gives every enemy a bless passive bound to this skill and rebuilds damageSource
 * with a clearing listener. With a chained skill, damageSource deals the chained skill's stat X as
 * fixed damage and damageCache holds its stat Y for the passives.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

public class FurmilliarSkill1 extends CastingSkill {

    /**
     * Left unchanged when there is no chained skill; the passive reads it only after checking
     * chainedSkill.
     */
    SkillBuilder damageCache;

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.addFilter(TargetSelector.reboundSource);
    }

    @Override
    protected void applyEffect(String visualEffect) {
        for (int i = 0; i < targets.size; i++) {
            ProjectileSpawner.createProjectileAtTarget(this.owner, targets.get(i), AttackVariant.FURMILIAR_1, damageSource);
        }
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        Array<BattleUnit> enemies = TargetSelector.findEnemies(this.owner);
        // Passives are added before damageCache is rebuilt, which works because they read it only
        // when a bless arrives.
        for (int ii = 0; ii < enemies.size; ++ii) {
            ((BattleUnit)enemies.get(ii)).addBuff(new FurmilliarSkill1$FurmilliarBlessPassive(this).setSkill(this), this.owner);
        }

        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        
        if (chainedSkill != null) {
            this.damageCache = SkillBuilder.forDamageType(getEffectProfile(), SkillStats.getStatY(chainedSkill));
            this.damageSource.fixedDamage(SkillStats.getStatX(chainedSkill));
        }
        
        this.damageSource.addListener(new FurmilliarBlessClearListener(this));
        
        GdxPools.freeArray(enemies);
    }

    @Override
    protected String getAnimationName() {
        return "skill1";
    }

}
