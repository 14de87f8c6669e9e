/*
 * Projectile effect for the healing orb. It refuses the hit when the skill's owner is dead and
 * otherwise defers to the base check. If that check passes and there is a target, it adds an orb
 * shield tied to the chained skill, when one exists, and sends two impact particle effects.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;

final class WispHealingHit extends BaseProjectileEffect {
    private WispSkill2 skill;
    
    private WispHealingHit(WispSkill2 skill) {
        this.skill = skill;
    }
    
    WispHealingHit(WispSkill2 skill, byte unused) {
        this(skill);
    }
    
    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity target, Vector3 hitLocation) {
        // Checked before the base call, so a dead owner's orb never reaches the base collision
        // logic.
        if (!skill.owner.isAlive()) {
            return false;
        }
        
        boolean result = super.canCollide(projectile, source, target, hitLocation);
        if (result) {
            if (target != null) {
                if (this.skill.chainedSkill != null) {
                    target.addBuff(new WispSkill2$WispHealingOrbShield(BuffSlot.SHIELD, this.skill.chainedSkill), source);
                }
                EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Wisp_skill2_impact));
                EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Wisp_skill2_impact_floor, -1L,
                        true, true, 1f));
            }
            // True is returned even for a null target once the base check has allowed the hit;
            // only the shield and effects are skipped.
            return true;
        }
        
        return result;
    }
}
