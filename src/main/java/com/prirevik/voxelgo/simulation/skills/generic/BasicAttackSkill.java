/*
 * Runs a unit's basic attack, either as direct damage or as a projectile, depending on the skill's
 * target type. onInit builds the damage source before CastingSkill.onInit runs, and refreshChained
 * may swap it for a cleave builder or attach a bleed listener. updateTarget lets a basic-attack
 * override debuff pick the target. onHit plays the attack clip, speeding it up to fit the
 * cooldown.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.IBasicAttackOverrideDebuff;
import com.prirevik.voxelgo.game.buff.PoisonTipsBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageBuff;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.util.GdxPools;

public class BasicAttackSkill extends CastingSkill {
    /**
     * Public, so a caller can set it before onInit; when it is still null, onInit fills in a
     * default effect.
     */
    public BaseProjectileEffect projectileEffect;
    
    /**
     * Read once in onInit from the owner's unit stats; while set, refreshChained and getMinRange
     * defer to the owner's CLEAVE skill.
     */
    private boolean hasCleave = false;
    /**
     * True when the skill has the PIERCING modifier; onInit passes it to the damage source as its
     * skip-casting setting.
     */
    private boolean piercing = false;
    private boolean unusedFlag = false;
    boolean targetingConfigured = false;

    @Override
    protected void onInit() {
        applySteadfast = false;
        
        hasCleave = DropHelper.hasUnitStat(owner, AbilityType.CLEAVE);
        piercing = SkillStats.hasModifier(this.skill, StatusEffectType.PIERCING);
        // Assigned before super.onInit, so the null check in CastingSkill.onInit keeps this
        // builder instead of making its own.
        this.damageSource = SkillBuilder.forSkill(this);
        this.damageSource.setSkipCasting(piercing);
        if (projectileEffect == null) {
            projectileEffect = new BaseProjectileEffect();
        }
        super.onInit();
    }
    
    @Override
    public void refreshChained() {
        // The cleave replacement comes first so the bleed listener below attaches to the builder
        // that will actually deal the damage.
        if (hasCleave) {
            SkillInstance skill = owner.findSkill(AbilityType.CLEAVE);
            if (skill != null) {
                damageSource = SkillBuilder.create(skill, DamageType.PRIMARY);
            }
        }

        // With poison tips, a bleed debuff is built at this skill's active level, with its
        // duration taken from the BLEED effect stats. A BuffCopyEffect wrapping it is registered
        // as a listener on the damage source.
        if (owner.hasBuffOfType(PoisonTipsBuff.class)) {
            SkillInstance bleedSkill = SkillRegistry.createSkill(owner, AbilityType.BLEED, this.activeLevel);
            SkillBuilder bleedBuilder = SkillBuilder.create(bleedSkill, DamageType.PRIMARY)
                    .setNotChainable(false);
            BleedDebuff bleedDebuff = (BleedDebuff) new BleedDebuff()
                    .setDamageSource(bleedBuilder)
                    .setDuration((long) SkillStats.getEffectDuration(AbilityType.BLEED, owner.getUnitInfo(), null));
            BuffCopyEffect addBleed = new BuffCopyEffect(bleedDebuff);
            damageSource.addListener(addBleed);
        }
    }
    
    @Override
    protected final boolean updateTarget(boolean clear) {
        // The override debuff's target replaces normal selection and counts as found, even when
        // that value is null.
        if (owner.hasBuffOfType(IBasicAttackOverrideDebuff.class)) {
            clearTargets();
            target = owner.getBuffOfType(IBasicAttackOverrideDebuff.class).getBasicAttackOverride();
            return true;
        }

        return super.updateTarget(clear);
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
    }

    /**
     * Sets the secondary profile to pick own-side, damaged units that lack a RampageBuff, ordered
     * by SortOrders.leastMissing, without needing a target and without excluding the owner.
     */
    public final void configureTargeting(boolean alwaysPrioritizeHealing) {
        targetingConfigured = true;
        if (targetingConfigured) {
            secondaryProfile.setExcludeSelf(false);
            secondaryProfile.setExcludeSelf(false);
            secondaryProfile.setRequiresTarget(false);
            secondaryProfile.addFilter(TargetSelector.ownSide);
            secondaryProfile.addFilter(TargetSelector.damaged);
            secondaryProfile.setPicker(SortOrders.leastMissing);
            secondaryProfile.addFilter(BuffTargetFilter.lacksBuff(RampageSkill$RampageBuff.class));
        } else {
            clearPrimaryTargeting();
        }
    }

    @Override
    protected void applyEffect(String eventType) {
        // Target type NONE means the damage is applied at once. A positive min range turns it into
        // an area hit: with a min range of 2, every enemy that findEnemiesInBounds matches under a
        // self-range condition of 2 is damaged.
        if (SkillStats.getTargetType(skill) == AttackVariant.NONE) {
            if (getMinRange() > 0) {
                RangeCondition condition = RangeCondition.ofSelfRange(getMinRange());
                Array<BattleUnit> results = TargetSelector.findEnemiesInBounds(owner, condition);
                CombatHelper.doDamage(owner, damageSource, results);
                GdxPools.freeArray(results);
            } else {
                CombatHelper.doDamage(owner, damageSource, target);
            }
        } else {
            // Projectile path: the projectile range is set only for a positive min range;
            // otherwise the effect keeps its current range.
            if (this.getMinRange() > 0) {
                projectileEffect.setRange(this.getMinRange());
            }
            AttackVariant variant = SkillStats.getTargetType(skill);

            ProjectileSpawner.launchProjectile(owner, null, projectileEffect, variant, target, getLaunchOffset(), damageSource);
        }
    }

    @Override
    protected final void onHit() {
        String animation = this.getAnimationName();

        if (animation == null) {
            animation = AnimationState.idle.clipFor(owner);
            System.err.println("Error: CastingSkill must have an animation");
        }

        // Only logged; the speed below is computed from cooldown and clip length regardless of the
        // delay value.
        if (getAnimationDelay() != 1.0F) {
            System.err.println("Error: BasicAttackSkill (" + skill + ") cannot have a custom play speed!");
        }

        final float animationPlaySpeed;
        
        // The speed is raised only when the cooldown is shorter than the clip. With an 800 ms
        // cooldown and a 1.2 s clip, the speed is 1.2 / 0.8 = 1.5, so the clip ends within the
        // cooldown. A longer cooldown keeps speed 1.
        if (getCooldownDuration() / 1000.0f < getClipDuration(animation, true)) {
            animationPlaySpeed = (getClipDuration(animation, true)) / (getCooldownDuration() / 1000.0f);
        } else {
            animationPlaySpeed = 1.0f;
        }

        // A single clip is queued, not the comma-separated list that CastingSkill.onHit splits and
        // plays.
        queueEffect(SimulationFactory.createStringFlagEffect(owner, animation, 1, false).setSpeed(animationPlaySpeed));
    }

    /**
     * The null result is passed straight to launchProjectile as the launch offset; subclasses may
     * override it to return one.
     */
    protected Vector3 getLaunchOffset() {
        return null;
    }

    @Override
    protected String getAnimationName() {
        return AnimationState.attack.name();
    }
    
    @Override
    public final float getMinRange() {
        // The owner's CLEAVE skill's min range takes priority. That in turn chooses the area hit
        // and the projectile range in applyEffect.
        if (hasCleave) {
            SkillInstance skill = owner.findSkill(AbilityType.CLEAVE);
            if (skill != null) {
                return skill.getMinRange();
            }
        }
        
        return super.getMinRange();
    }
}
