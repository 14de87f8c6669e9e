/*
 * Shields the nearby units with the FRONT profile, then knocks back and damages FRONT enemies
 * around the caster and fires a projectile at the average position of those enemies. tryActivate
 * refuses to start the cast unless at least one FRONT unit is among the nearby units or the
 * enemies around. refreshChained adds the chained skill's X stat as flat bonus damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.util.GdxPools;

public class FrontShieldSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String eventName) {
        Array units = this.getNearbyUnits();

        int i;
        BattleUnit unit;
        for(i = 0; i < units.size; ++i) {
            unit = (BattleUnit)units.get(i);
            if(unit.getUnitProfile() == BattleSide.FRONT) {
                // The shield is a percentage of the unit's max HP: statY plus, when a chained
                // skill exists, the chained skill's statY. With max HP 1000, statY 10 and chained
                // statY 5 the shield is 1000 * 0.15 = 150.
                float shieldAmount = unit.getMaxHP() * (SkillStats.getStatY(this) * 0.01F + (this.chainedSkill != null?SkillStats.getStatY(this.chainedSkill) * 0.01F:0.0F));
                // The shield lasts getPowerCost, and the caster is recorded as the buff's source.
                unit.addBuff((new SimpleShieldBuff(BuffSlot.DEFAULT)).setShieldAmount(shieldAmount).setDuration(this.getPowerCost()), this.owner);
            }
        }

        // The pooled list is released before the units variable is reused for the enemies.
        GdxPools.freeArray(units);
        units = this.getEnemiesAround();
        // The caster turns toward the average of all enemies around, whether they are FRONT or
        // not.
        AiDispatcher.faceAverageOf(this.owner, units);
        Vector3 center = GdxPools.obtainVector3();

        for(i = 0; i < units.size; ++i) {
            unit = (BattleUnit)units.get(i);
            // Every enemy's position goes into the sum, but only FRONT enemies are pushed and
            // damaged.
            center.add(unit.getPosition());
            if(unit.getUnitProfile() == BattleSide.FRONT) {
                CombatHelper.knockback(this.owner, unit, 100.0F);
                CombatHelper.doDamage(this.owner, this.damageSource, unit);
            }
        }

        // average position of the enemies around
        if(units.size > 0) {
            // The size check above keeps this from dividing by zero; with three enemies the sum is
            // scaled by one third.
            center.scl(1.0F / units.size);
            // The projectile is aimed at a point rather than a unit, so the target argument is
            // null, and it carries secondaryDamageSource.
            ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, AttackVariant.HAPPYPOTAMUS_2, null, center, this.secondaryDamageSource);
        }
        GdxPools.freeVector3(center);
        GdxPools.freeArray(units);
        return;
    }

    @Override
    public final boolean tryActivate(boolean force) {
        // Both lists are scanned in full and freed before the decision, so both return paths give
        // the arrays back to the pool.
        Array nearby = this.getNearbyUnits();
        Array enemies = this.getEnemiesAround();
        boolean hasFrontUnit = false;

        int i;
        for(i = 0; i < nearby.size; ++i) {
            if(((BattleUnit)nearby.get(i)).getUnitProfile() == BattleSide.FRONT) {
                hasFrontUnit = true;
            }
        }

        for(i = 0; i < enemies.size; ++i) {
            if(((BattleUnit)enemies.get(i)).getUnitProfile() == BattleSide.FRONT) {
                hasFrontUnit = true;
            }
        }

        GdxPools.freeArray(nearby);
        GdxPools.freeArray(enemies);
        // Without any FRONT unit the parent's tryActivate is never called.
        if(!hasFrontUnit) {
            return false;
        } else {
            return super.tryActivate(force);
        }
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if(this.chainedSkill != null) {
            // With no chained skill the flat bonus is left as it was.
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
        }

    }
    
    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
