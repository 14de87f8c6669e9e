/*
 * Counter-attack status that ClassGuardianSkill puts on its owner. When an attack reaches it with
 * a consumable context, it sends two honor-guardian particle effects at the skill owner's
 * position. It then marks the skill's shared SkillBuilder attack as non-consumable and critical,
 * and uses CombatHelper.doDamage with the holder, that builder and the attacker. It depends on
 * buffHelper, which refreshChained assigns before it adds this status.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.IOnAttackStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;

class ClassGuardianSkill$ClassGuardian extends SkillStatus<ClassGuardianSkill> implements IOnAttackStatus, LabeledBuff {
    private ClassGuardianSkill parentSkill;

    private ClassGuardianSkill$ClassGuardian(ClassGuardianSkill skill) {
        super();
        this.parentSkill = skill;
    }

    ClassGuardianSkill$ClassGuardian(ClassGuardianSkill skill, byte unused) {
        this(skill);
    }

    @Override
    public final void onAttack(GameEntity attacker, GameEntity target, AttackContext context) {
        // Only consumable attacks trigger the counter. Any other attack passes through with no
        // effect.
        if(context.isConsumable()) {
            // getPowerCost is passed to the effect config here, and the parent skill also uses it
            // as this status's duration.
            EventBus.send(EffectFactory.createOffsetConfig(this.parentSkill.owner.getPosition(), ParticleEffect2.honor_guardian_falling, this.parentSkill.getPowerCost(), 1.0F));
            EventBus.send(EffectFactory.createOffsetConfig(this.parentSkill.owner.getPosition(), ParticleEffect2.honor_guardian_ground, this.parentSkill.getPowerCost(), 1.0F));
            this.parentSkill.buffHelper.createAttack().setConsumable(false);
            this.parentSkill.buffHelper.createAttack().setCritical(true);
            // buffHelper is read from the parent skill at hit time, so each refreshChained that
            // rebuilds it changes what later counters use.
            CombatHelper.doDamage(this.getOwner(), this.parentSkill.buffHelper, attacker);
        }

    }
}
