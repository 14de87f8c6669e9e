/*
 * Grants bark shields when Father Forest's second skill lands: first to the caster, then to the
 * same-side unit with the lowest health fraction that passes the skill's filter. Each shield is a
 * fixed amount equal to that unit's max HP times the summed Y stats of this skill and its chained
 * skill. With a chained skill, both units also get a BlessBuff lasting the chained skill's
 * getPowerCost. barkShield on the skill is overwritten each time, so after a call it holds the
 * last shield built.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

final class FatherForestSkill2Handler implements HitListener {
    private FATHER_FOREST_Skill2 owner;
    private FATHER_FOREST_Skill2 skill;

    FatherForestSkill2Handler(FATHER_FOREST_Skill2 fATHER_FOREST_Skill2, FATHER_FOREST_Skill2 fATHER_FOREST_Skill22) {
        this.owner = fATHER_FOREST_Skill2;
        this.skill = fATHER_FOREST_Skill22;
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        // f stays zero without a chained skill, so the shield then uses only this skill's Y stat.
        float f = 0.0f;
        if (this.owner.chainedSkill != null) {
            this.owner.owner.addBuff(new BlessBuff().setDuration(this.owner.chainedSkill.getPowerCost()), this.owner.owner);
        }
        float maxHP = this.owner.owner.getMaxHP();
        float shieldPercent = SkillStats.getStatY(this.owner);
        if (this.owner.chainedSkill != null) {
            f = SkillStats.getStatY(this.owner.chainedSkill);
        }
        // The percentage is the sum of both secondary stats, converted through percentToFraction
        // and scaled by the owner's max HP. For example, 10 plus 5 on 2000 HP gives a 300 shield
        // if percentToFraction divides by 100.
        this.owner.barkShield = SkillBuilder.fixedDamage(maxHP * SkillInstance.percentToFraction(shieldPercent + f));
        // The caster is both the source and the receiver of its own shield.
        CombatHelper.applyFromSkill(this.owner.owner, this.owner.owner, this.owner.barkShield, this.skill);
        EventBus.send(EffectFactory.createTimingState(this.owner.owner, ParticleEffect2.Ent_Skill2_Impactground));
        EventBus.send(EffectFactory.createTimingState(this.owner.owner, ParticleEffect2.Ent_Skill2_Impactglow));
        BattleUnit inBounds = TargetSelector.pickSameSide(this.owner.owner, SortOrders.lowestHealthRatio, this.owner.filter);
        // With no eligible unit, only the caster is shielded.
        if (inBounds != null) {
            if (this.owner.chainedSkill != null) {
                inBounds.addBuff(new BlessBuff().setDuration(this.owner.chainedSkill.getPowerCost()), this.owner.owner);
            }
            // The same percentage is applied to the chosen unit's own max HP, so units with
            // different HP receive different shield amounts.
            this.owner.barkShield = SkillBuilder.fixedDamage(SkillInstance.percentToFraction(SkillStats.getStatY(this.owner) + (this.owner.chainedSkill != null ? SkillStats.getStatY(this.owner.chainedSkill) : 0.0f)) * inBounds.getMaxHP());
            CombatHelper.applyFromSkill(this.owner.owner, inBounds, this.owner.barkShield, this.skill);
            EventBus.send(EffectFactory.createTimingState(inBounds, ParticleEffect2.Ent_Skill2_Impactground));
            EventBus.send(EffectFactory.createTimingState(inBounds, ParticleEffect2.Ent_Skill2_Impactglow));
        }
    }
}
