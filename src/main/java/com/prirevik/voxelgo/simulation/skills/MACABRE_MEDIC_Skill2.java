package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;

/**
 * A casting skill that picks an in-bounds target by the attack damage stat and spawns a projectile
 * at it through its damage source. Every hit of that damage source leaves a toxin on the target.
 * The toxin's periodic damage uses a separate builder, toxinEffect.
 */
public class MACABRE_MEDIC_Skill2 extends CastingSkill {
    SkillBuilder toxinEffect;

    @Override
    protected final void applyEffect(String id) {
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.MACABRE_MEDIC_2, this.damageSource);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // This replaces the damage source the base init set up, so the listener below is the only
        // one added here.
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        // The direct hit deals the chained stat X, for example 80 with a chain, and zero without
        // one.
        this.damageSource.setDamage(chainedSkill != null ? SkillStats.getStatX(chainedSkill) : 0.0f);
        this.damageSource.addListener(new MacabreMedicToxinListener(this));
        // The ticks use their own builder, so tick damage stays apart from the hit's damage
        // source.
        toxinEffect = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    public final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_DAMAGE));
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    /**
     * A hit listener that turns each projectile hit into a toxin on the target, credited to the
     * skill owner.
     */
    static final class MacabreMedicToxinListener implements HitListener {

        private MACABRE_MEDIC_Skill2 skill;

        MacabreMedicToxinListener(MACABRE_MEDIC_Skill2 skill) {
            this.skill = skill;
        }

        @Override
        public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
            // Every hit leaves the toxin: a tick of toxinEffect every max-hits interval for the
            // power cost.
            target.addBuff(new MACABRE_MEDIC_Skill2$PlagueDoctorSkill2Toxin(this.skill).setInterval(this.skill.getMaxHits()).setDuration(this.skill.getPowerCost()), this.skill.owner);
        }
    }
}
