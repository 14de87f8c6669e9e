/*
 * Projectile effect for the energy orb. Buffs on the target that react to projectile hits can
 * cancel the hit. Otherwise it grants energy to the target and sends two yellow impact particle
 * effects.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IProjectileHitAware;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.util.GdxPools;

final class WispImpactHit extends BaseProjectileEffect {
    private WispSkill2 skill;
    
    private WispImpactHit(WispSkill2 skill) {
        this.skill = skill;
    }
    
    WispImpactHit(WispSkill2 skill, byte unused) {
        this(skill);
    }
    
    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity target, Vector3 hitLocation) {
        if (target == null) {
            return false;
        }
        
        // The pooled array is freed on both the cancel path and the normal path before returning.
        Array<IProjectileHitAware> hitResponders = target.getBuffsOfType(IProjectileHitAware.class);
        for (int i = 0; i < hitResponders.size; ++i) {
            // The first responder that returns true stops the loop and rejects the hit, so later
            // responders are not asked; the target is cast to BattleUnit here.
            if (hitResponders.get(i).onProjectileHit(projectile, source, (BattleUnit) target)) {
                GdxPools.freeArray(hitResponders);
                return false;
            }
        }
        GdxPools.freeArray(hitResponders);
        
        // Energy is this skill's Y stat plus the chained skill's Y stat: values of 20 and 10 give
        // 30, and with no chained skill only 20.
        float melodyBonus = skill.chainedSkill != null ? SkillStats.getStatY(skill.chainedSkill) : 0f;
        CombatHelper.tryAddEnergy(skill.getOwnerUnit(), target, SkillStats.getStatY(skill) + melodyBonus, true, true, false, this.skill);
        EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Wisp_skill2_impact_yellow));
        EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Wisp_skill2_impact_floor_yellow, -1L,
                true, true, 1f));
        return true;
    }
}
