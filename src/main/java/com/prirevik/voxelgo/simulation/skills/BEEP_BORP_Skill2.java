/*
 * A cast skill that fires a projectile and registers itself as a post-hit listener on its damage
 * source. applyEffect sets the charged flag, and the next onHit uses it up by putting a charm and
 * a BeepBorpSkill2Bleed on the target that was hit. Each bleed tick calls back into applyPulse.
 * When a chained skill exists, applyPulse gives the owner energy from stat Z and then deals the
 * owner fixed damage equal to stat Y percent of its own max HP. Refreshing the chain also sets the
 * damage multiplier from the chained skill's stat X.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class BEEP_BORP_Skill2 extends CastingSkill implements HitListener {
    /**
     * Set by applyEffect and cleared by onHit, so only the first hit after a cast applies the
     * charm and bleed; any hit while it is false does nothing.
     */
    private boolean charged = false;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The skill itself is the listener, so onHit below runs for hits from this damage source.
        this.damageSource.addPostListener(this);
        if (this.chainedSkill != null) {
            this.damageSource.setMultiplier(SkillStats.getStatX(this.chainedSkill));
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    public final void applyPulse() {
        // Without a chained skill, each pulse does nothing, even though the bleed keeps ticking.
        if (this.chainedSkill != null) {
            CombatHelper.tryAddEnergy(this.owner, this.owner, SkillStats.getStatZ(this.chainedSkill), true, true, true, this);
            // For example, with Y = 4 and a max HP of 5000, this is 0.01 * 4 * 5000 = 200 fixed
            // damage, dealt by the owner to itself.
            CombatHelper.doDamage(this.owner, this.owner, SkillBuilder.fixedDamage(0.01f * SkillStats.getStatY(this.chainedSkill) * this.owner.getMaxHP()).createAttack(), this.chainedSkill);
        }
    }

    @Override
    protected final void applyEffect(String nodeName) {
        this.charged = true;
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BEEP_BORP_SKILL_2, this.damageSource);
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
        if (this.charged) {
            // getPowerCost() is the charm's and the bleed's duration in ms and the active level the
            // intensity.
            CharmBuff charm = (CharmBuff) new CharmBuff(0.0f, 0.5f, this.owner).setDuration(getPowerCost()).setIntensity((float) getActiveLevel());
            EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Alien_Skill2_Impact, -1L, true, false, 1.0f, false));
            BEEP_BORP_Skill2$BeepBorpSkill2Bleed bleed = new BEEP_BORP_Skill2$BeepBorpSkill2Bleed(this, this);
            bleed.setDamageSource(this.damageSource);
            // The bleed's tick interval is taken from getMaxHits(), and its duration uses the same
            // value as the charm's.
            bleed.setInterval(getMaxHits());
            bleed.setDuration(getPowerCost());
            // The charm is added before the bleed, and both have the owner as their source.
            target.addBuff(charm, this.owner);
            target.addBuff(bleed, this.owner);
            this.charged = false;
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
