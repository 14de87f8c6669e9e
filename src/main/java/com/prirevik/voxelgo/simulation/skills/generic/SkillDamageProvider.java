/*
 * Builds one DamageSource describing a skill's hit and refills it on demand. Static factories pick
 * the base damage function and damage type, and chained setters adjust scale, flat bonus, crit,
 * block and shield settings. createDamage then computes the base value from the chosen function,
 * adds any extra provider, scales it, adds the bonus and copies the flags onto the source. canDeal
 * and canCleave are the checks made against a provider before its damage is applied.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.simulation.DamageSource;
import com.prirevik.voxelgo.simulation.DamageSource.CritBehaviorType;
import com.prirevik.voxelgo.simulation.DamageSource.DamageSourceType;
import com.prirevik.voxelgo.simulation.DamageProvider;
import com.prirevik.voxelgo.simulation.DamageModifier;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill;

/**
 * Simple default implementation of a {@link DamageProvider}
 */
public final class SkillDamageProvider implements DamageProvider {

    /**
     * The owning skill. It is null for create and createCustom, which works because CUSTOM never
     * reads it. ATTACK_DAMAGE, X, Y, Z and W all dereference it.
     */
    private SkillInstance sourceUnit;
    private DamageSource damageSource;
    private DamageFunction function;
    /**
     * Set to true only by forUnitFixed and createCustom, and reported through isForced.
     */
    private boolean forced;
    private float scale;
    private float bonus;
    private float customDamage;
    private boolean useVariance;
    private boolean alwaysCrit;
    private boolean pierce;
    /**
     * Optional second provider. Its computed damage is added to this one's base value before
     * scaling.
     */
    private SkillDamageProvider extraProvider;
    /**
     * A Boolean rather than a boolean, so that null can mean no override and canCleave falls back
     * to its rarity rule.
     */
    private Boolean cleaveOverride;

    private SkillDamageProvider(SkillInstance sourceUnit, DamageFunction function) {
        this.scale = 1.0f;
        this.bonus = 0.0f;
        this.customDamage = 0.0f;
        this.useVariance = true;

        this.sourceUnit = sourceUnit;
        this.function = function;
        this.damageSource = DamageSource.obtain();
        if (sourceUnit != null) {
            // Only owners at RED rarity or above deal the skill's own damage source type, and
            // lower rarities get NONE. A null source leaves the type as obtained.
            this.damageSource.setType(sourceUnit.owner.getUnitInfo().getRarity().ordinal() >= Rarity.RED.ordinal() ? sourceUnit.getDamageSourceType() : DamageSourceType.NONE);
        }
    }

    /**
     * Called by a unit who wants to simply attack with its default attack.
     */
    public static SkillDamageProvider forUnit(SkillInstance unit) {
        // Uses the owner's attack damage stat and marks the damage as guaranteed, with crits
        // checked.
        SkillDamageProvider retVal = new SkillDamageProvider(unit, DamageFunction.ATTACK_DAMAGE);
        retVal.damageSource.setType(unit.owner.getUnitInfo().getRarity().ordinal() >= Rarity.RED.ordinal() ? unit.getDamageSourceType() : DamageSourceType.NONE)
                .setCritBehavior(CritBehaviorType.CHECK)
                .setGuaranteed(true);
        return retVal;
    }

    /**
     * Called by a unit who wants to attack using a specialized formula
     */
    public static SkillDamageProvider forUnitWithFunction(SkillInstance unit, DamageFunction function) {
        SkillDamageProvider retVal = new SkillDamageProvider(unit, function);
        retVal.damageSource.setCritBehavior(CritBehaviorType.CHECK)
                .setType(unit.owner.getUnitInfo().getRarity().ordinal() >= Rarity.RED.ordinal() ? unit.getDamageSourceType() : DamageSourceType.NONE);
        return retVal;
    }

    /**
     * Called by a unit who wants to do fixed damage
     */
    public static SkillDamageProvider forUnitFixed(SkillInstance unit, DamageFunction function) {
        SkillDamageProvider retVal = new SkillDamageProvider(unit, function);
        // Fixed damage is not affected by bonuses, carries no damage type and is forced.
        retVal.damageSource.setAffectedByBonus(false).setType(DamageSourceType.NONE);
        retVal.forced = true;
        return retVal;
    }

    /**
     * Every call overwrites and returns the same DamageSource object, so a caller holding an
     * earlier result sees it change.
     */
    @Override
    public DamageSource createDamage() {
        // Calculate amount of base damage before scaling with skill modifier
        switch (function) {
            case CONST_ONE:
                damageSource.setDamage(1);
                break;

            case CUSTOM:
                damageSource.setDamage(customDamage);
                break;

            case ATTACK_DAMAGE:
                // Reads the owner unit through sourceUnit, so this case and X, Y, Z and W below
                // require a non-null owning skill.
                damageSource.setDamage(sourceUnit.getOwnerUnit().getStat(ItemStat.ATTACK_DAMAGE));
                break;

            case X:
                damageSource.setDamage(SkillStats.getStatX(sourceUnit));
                break;

            case Y:
                damageSource.setDamage(SkillStats.getStatY(sourceUnit));
                break;

            case Z:
                damageSource.setDamage(SkillStats.getStatZ(sourceUnit));
                break;

            case W:
                damageSource.setDamage(SkillStats.getStatW(sourceUnit));
                break;

            case NONE:
            default:
                damageSource.setDamage(0);
                break;
        }

        // Add in the extra provider damage
		if (extraProvider != null) {
			// Extra damage joins the base before scale is applied, so it is scaled too, while
			// bonus is added afterwards. For example, a base of 10 plus extra 5 gives 15 to scale,
			// and a bonus of 2 is then added to the scaled value.
			damageSource.setDamage(damageSource.getDamage() + extraProvider.createDamage().getDamage());
		}

        // Scale by the skill modifier
        damageSource.scaleDamage(scale);
        damageSource.setDamage(damageSource.getDamage() + bonus);
        damageSource.setAspect(null);
        damageSource.setCritDisabled(alwaysCrit);
        damageSource.setBypassesShield(pierce);
        damageSource.setLethal(useVariance);

        damageSource.resetPercentState();
        return damageSource;
    }

    @Override
	public boolean isForced() {
        return forced;
    }

    @Override
	public boolean canDeal() {
        // Rejects a provider that cannot hurt before any damage is computed.
        if (function == DamageFunction.NONE || scale <= 0.0f) {
            return false;
        }

        // This refills the shared DamageSource as a side effect, overwriting anything an earlier
        // createDamage call produced.
        DamageSource source = createDamage();
        // A negative bonus can push the damage to zero or below, and that also counts as unable to
        // deal.
        if (source.isFromEffect() || source.getDamage() <= 0.0f) {
            return false;
        }

        return true;
    }

    @Override
	public SkillInstance getSourceUnit() {
        return sourceUnit;
    }

    public SkillDamageProvider setBlockable(boolean blockable) {
        damageSource.disableBlock(!blockable);
        return this;
    }

    public SkillDamageProvider setCanCrit(boolean canCrit) {
        damageSource.setCritDisabled(!canCrit);
        return this;
    }

    /**
     * Defines how powerful this damage number should be
     */
    public SkillDamageProvider setScale(float skillScale) {
        scale = skillScale;
        return this;
    }

    /**
     * Defines the flat bonus added after scaling
     */
    public SkillDamageProvider setBonus(float bonus) {
        this.bonus = bonus;
        return this;
    }

    public SkillDamageProvider setFunction(DamageFunction function) {
        this.function = function;
        return this;
    }

	public SkillDamageProvider setCritBehavior(CritBehaviorType behaviorType) {
        damageSource.setCritBehavior(behaviorType);
        return this;
    }

	public SkillDamageProvider addModifier(DamageModifier modifier) {
        damageSource.addModifier(modifier);
        return this;
    }

	public SkillDamageProvider resolve() {
        damageSource.clearModifiers();
        return this;
    }

	public SkillDamageProvider removeModifier(DamageModifier modifier) {
        damageSource.addPostModifier(modifier);
        return this;
    }

    public float getCustomDamage() {
        return customDamage;
    }

    public SkillDamageProvider setCustomDamage(float customDamage) {
        this.customDamage = customDamage;
        return this;
    }

    public SkillDamageProvider setAlwaysCrit(boolean alwaysCrit) {
        this.alwaysCrit = alwaysCrit;
        return this;
    }

    public SkillDamageProvider setExtraProvider(SkillDamageProvider provider) {
        this.extraProvider = provider;
        return this;
    }

    public static SkillDamageProvider createCustom(float damage) {
        // With no owner the constructor leaves the type unset. The flat damage then ignores
        // bonuses, carries no type and is forced.
        SkillDamageProvider customProvider = new SkillDamageProvider(null, DamageFunction.CUSTOM);
        customProvider.damageSource.setAffectedByBonus(false).setType( DamageSource.DamageSourceType.NONE);
        customProvider.forced = true;
        customProvider.customDamage = damage;
        return customProvider;
    }

    public static SkillDamageProvider createOwned(DamageSourceType type, float damage, SkillInstance owner) {
    	
    	// The owner is attached only after construction, so the damage type stays the one passed
    	// in rather than being derived from the owner's rarity.
    	SkillDamageProvider provider = create(type, damage);
    	provider.sourceUnit = owner;
    	
    	return provider;
    }
    
    public static SkillDamageProvider create(DamageSourceType type, float damage) {
        // Unlike createCustom, this neither turns off bonus effects nor marks the damage forced,
        // and it checks for crits using the given type.
        SkillDamageProvider customProvider = new SkillDamageProvider(null, DamageFunction.CUSTOM);
        customProvider.damageSource.setType(type).setCritBehavior(CritBehaviorType.CHECK);
        customProvider.customDamage = damage;
        return customProvider;
    }

    public SkillDamageProvider setCleaveOverride(boolean cleave) {
        this.cleaveOverride = cleave;
        return this;
    }

    @Override
	public boolean canCleave(GameEntity victim) {
        if (cleaveOverride != null) {
            return cleaveOverride;
        }

        // Cleave requires an owning skill that is not itself a SpellCleaveSkill and a Unit victim.
        // It then depends on the skill's rarity for the victim, as SkillBuilder.canTarget checks.
        return (sourceUnit != null &&
                !(sourceUnit instanceof SpellCleaveSkill) &&
                victim instanceof BattleUnit &&
                SpellCleaveSkill.isActive(SkillStats.getRarityForSkill(sourceUnit.getSkill(), ((BattleUnit)victim).getUnitInfo())));
    }

    public SkillDamageProvider disableVariance(boolean skip) {
		useVariance = false;
		return this;
	}

    public SkillDamageProvider setPierce(boolean pierce) {
        this.pierce = pierce;
        return this;
    }

    /**
     * Describes what sort of damage value to use
     */
    public enum DamageFunction {
        NONE,
        X,
        Y,
        Z,
        W,
        ATTACK_DAMAGE,
        CONST_ONE,
        CUSTOM,
    }
}
