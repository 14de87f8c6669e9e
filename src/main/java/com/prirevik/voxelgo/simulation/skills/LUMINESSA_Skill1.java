package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * A casting skill aimed at the closest target in bounds. Each cast launches a fresh bouncing
 * projectile through the shared damage source. The bounce count is this skill's stat Y, plus the
 * chained skill's stat Y when one is chained. When onHit receives a non-null target, that target
 * is silenced for the power cost.
 */
public class LUMINESSA_Skill1 extends CastingSkill implements HitListener {

    private BouncingProjectileEffect projectile;

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final void applyEffect(String id) {
        // The value is truncated before any chained bonus is added. With Y of 3.7 the count is 3,
        // and a chained 1.5 gives (int)(3 + 1.5) = 4.
        int bounceCount = (int) SkillStats.getStatY(this);
        if (chainedSkill != null) {
            // With a chained skill, the chained stat X replaces the damage on the shared damage
            // source for this cast.
            damageSource.setDamage(SkillStats.getStatX(chainedSkill));
            float augmentedBounceCount = SkillStats.getStatY(chainedSkill);
            bounceCount = (int) (bounceCount + augmentedBounceCount);
        }
        // The damage source is reused across casts, so its listeners are cleared and it is bound
        // to this skill again before each launch.
        damageSource.clearListeners();
        damageSource.setSkill(this);
        projectile = new LuminessaBounceProjectile(this, bounceCount);

        ProjectileSpawner.launchProjectile(owner, null, this.projectile, getSkillElement(), this.target, null, this.damageSource);
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext attack) {
        // A null target gets no silence.
        if (target != null) {
            LabeledBuff silence = new SilenceDebuff().setDuration(getPowerCost());
            target.addBuff(silence, this.owner);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
