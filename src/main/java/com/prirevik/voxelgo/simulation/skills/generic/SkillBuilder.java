package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.IBonusDamageAdder;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.common.MeleeCleaveSkill;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;

/** Skills don't just apply a blind damage value to other units, there are lots of different ways to deal damage. This puts it all
 * together. */
public final class SkillBuilder implements Attacker {
	/**
	 * One pooled context reused for every createAttack, so each call overwrites the previous
	 * result.
	 */
	private AttackContext modifier;
	private float multiplier;
	private float flatBonus, fixedValue;
	private SkillInstance owner;
	private int skillType;
	private PowerType targetType;
	private boolean forceCast, skipCasting;
	private SkillBuilder chainedBuilder;
	private boolean recharges, tracked;
	private int priority;
	private Boolean targetable;
	private boolean finished;
	private boolean hasPriority;
	private boolean instant;

	public SkillBuilder(SkillInstance owner, int type) {
		this.tracked = true;
		this.recharges = true;
		this.finished = false;
		this.hasPriority = false;
		this.owner = owner;
		this.multiplier = 1.0F;
		this.flatBonus = 0;
		this.fixedValue = 0;
		this.instant = false;
		this.skillType = type;
		this.modifier = AttackContext.obtain();
		if (owner != null) {
			// Only owners at RED rarity or higher deal their effect profile's damage type; others
			// deal NONE.
			modifier.setDamageType(HeroProgression.isAtLeastRarity(owner.owner.getUnitInfo(), RarityTier.RED) ? owner.getEffectProfile()
					: DamageType.NONE);
		}
	}

    public static SkillBuilder forHitListener(HitListener listener) {
        // Builder with no owner and amount source NONE, so isUsable always returns false.
        SkillBuilder sb = new SkillBuilder(null, com.prirevik.voxelgo.simulation.skills.generic.DamageType.NONE);
        sb.addListener(listener);
        return sb;
    }

	public static SkillBuilder forSkill(SkillInstance owner) {
		SkillBuilder sb = new SkillBuilder(owner, com.prirevik.voxelgo.simulation.skills.generic.DamageType.ATTACK_DAMAGE);
		sb.modifier.setDamageType(
			(HeroProgression.isAtLeastRarity(owner.owner.getUnitInfo(), RarityTier.RED) ? owner.getEffectProfile() : DamageType.NONE))
				.setState(EventState.DAMAGE).trigger(true);
		return sb;
	}

	public static SkillBuilder create(SkillInstance owner, int type) {
		SkillBuilder result = new SkillBuilder(owner, type);
		result.modifier.setState(EventState.DAMAGE).setDamageType(
			(HeroProgression.isAtLeastRarity(owner.owner.getUnitInfo(), RarityTier.RED) ? owner.getEffectProfile() : DamageType.NONE));
		return result;
	}

	public static SkillBuilder forSkillInstant(SkillInstance owner, int type) {
		SkillBuilder result = new SkillBuilder(owner, type);
		result.modifier.setChainable(false).setDamageType(DamageType.NONE);
		result.instant = true;
		return result;
	}

	@Override
	public final AttackContext createAttack() {
		float skillAmount = 0;
		// Every buff that is an IBonusDamageAdder adds its own bonus, and only
		// when the context is pinned.
		if ((this.owner != null && this.owner.owner != null) && this.owner.owner.hasBuffOfType(IBonusDamageAdder.class)) {
			for (int i = 0; i < this.owner.owner.getBuffs().size; i++) {
				if (this.owner.owner.getBuffs().get(i) instanceof IBonusDamageAdder) {
					IBonusDamageAdder bonusBuff = (IBonusDamageAdder) this.owner.owner.getBuffs().get(i);
					if (this.modifier.isPinned()) {
						skillAmount += bonusBuff.getBonusDamage();
					}
				}
			}

		}
		modifier.setAmount(getBaseAmount());
		if (chainedBuilder != null) {
			// A chained builder adds its full amount, with its own multiplier and bonus, before
			// this one's multiplier scales the sum.
			this.modifier.setAmount(this.modifier.getAmount() + chainedBuilder.createAttack().getAmount());
		}
		// Scale before adding bonuses: base 100, multiplier 1.5 and flat bonus 20 give 170.
		this.modifier.scaleAmount(this.multiplier);
		this.modifier.setAmount(this.modifier.getAmount() + this.flatBonus + skillAmount);
		this.modifier.setSource(this.targetType);
		this.modifier.setDisabled(this.forceCast);
		this.modifier.setLocked(this.skipCasting);
		this.modifier.setConsumable(this.tracked);
		this.modifier.setLimit(this.hasPriority, this.priority);
		this.modifier.resetTiming();
		
		return this.modifier;
	}

	@Override
	public final SkillInstance getSkill() {
		return owner;
	}

	/** Sets the skill the builder reads its stats from and reports as its skill. */
	public final SkillBuilder setSkill(SkillInstance owner) {
		this.owner = owner;
		return this;
	}

	/**
	 * Ignores its argument: it always turns recharge off and hides the context.
	 */
	public final void disableRecharge(boolean disable) {
		recharges = false;
		modifier.setVisible(false);
	}

	/**
	 * Ignores its argument and always marks the builder finished.
	 */
	public final void markFinishedOnUse(boolean f) {
		this.finished = true;
		this.modifier.setMirrored(true);
	}

	/**
	 * Marks the builder itself ended as a source (isFinished), for a skill whose hits come from the
	 * projectile it launches; unlike markFinishedOnUse, the attacks it makes stay as they are.
	 */
	public final void markEnded(boolean ended) {
		this.finished = ended;
	}

	public final SkillBuilder setEnabled(boolean enabled) {
		modifier.setEnabled(enabled);
		return this;
	}

	/**
	 * These setters ignore their arguments and always apply false.
	 */
	public final SkillBuilder setNotChainable(boolean chainable) {
		modifier.setChainable(false);
		return this;
	}

	public final SkillBuilder setNotStackable(boolean stackable) {
		modifier.setStackable(false);
		return this;
	}

	/** Sets a multiplier for the damage value, acting as a percentage applied to the value already set. */
	public final SkillBuilder setMultiplier(float amount) {
		this.multiplier = amount;
		return this;
	}

	/** Adds a flat bonus to the damage value, applied after the multiplier. */
	public final SkillBuilder setFlatBonus(float amount) {
		this.flatBonus = amount;
		return this;
	}

	/**
	 * Always sets hasPriority to true, whatever is passed.
	 */
	public final SkillBuilder setPriority(boolean hasPriority, int priority) {
		this.hasPriority = true;
		this.priority = priority;
		return this;
	}

	public final float getFlatBonus() {
		return this.flatBonus;
	}

	/** Sets the skill type, which controls which value the damage is read from on creation. */
	public final SkillBuilder setSkillType(int skillType) {
		this.skillType = skillType;
		return this;
	}

	/** Sets the damage type that applies to this action. */
	public final SkillBuilder setDamageType(DamageType type) {
		modifier.setDamageType(type);
		return this;
	}

	public final SkillBuilder setState(int state) {
		modifier.setState(state);
		return this;
	}

	public final SkillBuilder addListener(HitListener listener) {
		modifier.addListener(listener);
		return this;
	}

	public final SkillBuilder clearListeners() {
		modifier.clearListeners();
		return this;
	}

	public final SkillBuilder addPostListener(HitListener listener) {
		modifier.addPostListener(listener);
		return this;
	}

	public final float getFixedValue() {
		return this.fixedValue;
	}

	/** Sets the fixed value that the damage reads when the skill type is the fixed amount type. */
	public final SkillBuilder setFixedValue(float fixedValue) {
		this.fixedValue = fixedValue;
		return this;
	}

	/** Replaces the amount with the given one: the builder then reads its fixed value. */
	public final SkillBuilder setDamage(float amount) {
		this.fixedValue = amount;
		this.skillType = com.prirevik.voxelgo.simulation.skills.generic.DamageType.FIXED;
		return this;
	}

	/**
	 * The base amount the builder's amount source gives, before chaining, multiplier and bonuses:
	 * what setDamage replaces.
	 */
	public final float getDamage() {
		return getBaseAmount();
	}

	private float getBaseAmount() {
		switch (skillType) {
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.PRIMARY:
			return SkillStats.getStatX(owner);
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.SECONDARY:
			return SkillStats.getStatY(owner);
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.TERTIARY:
			return SkillStats.getStatZ(owner);
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.QUATERNARY:
			return SkillStats.getStatW(owner);
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.ATTACK_DAMAGE:
			return owner.getOwnerUnit().getStat(ItemStat.ATTACK_DAMAGE);
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.ONE:
			return 1.0F;
		case com.prirevik.voxelgo.simulation.skills.generic.DamageType.FIXED:
			return fixedValue;
		default:
			return 0.0f;
		}
	}

	/** Sets whether the builder reports ready, as builders created instant do. */
	public final SkillBuilder setInstant(boolean instant) {
		this.instant = instant;
		return this;
	}

	@Override
	public final boolean isReady() {
		// Only builders created as instant report ready.
		return this.instant;
	}

	/** Whether this builder has an amount source, an effective multiplier and a positive amount. */
	public final boolean isUsable() {
		if (skillType == com.prirevik.voxelgo.simulation.skills.generic.DamageType.NONE) {
			return false;
		}
		if (multiplier <= 0.0f) {
			return false;
		}
		AttackContext attack = createAttack();
		if (attack.isEnded()) {
			return false;
		}
		if (attack.getAmount() <= 0.0f) {
			return false;
		}
		return true;
	}

	/** Marks this action as a critical. */
	public final SkillBuilder markCritical(boolean crit) {
		modifier.setCritical(true);
		return this;
	}

	public final SkillBuilder setTargetType(PowerType type) {
		this.targetType = type;
		return this;
	}

	/**
	 * Always enables force cast, whatever is passed.
	 */
	public final SkillBuilder setForceCast(boolean cast) {
		this.forceCast = true;
		return this;
	}

	/** Takes another damage amount and adds it to this one, so they will be dealt as one. */
	public final SkillBuilder chain(SkillBuilder chain) {
		this.chainedBuilder = chain;
		return this;
	}

	/** Returns a builder with the specified fixed amount and no damage type. */
	public static SkillBuilder fixedDamage(float amount) {
		SkillBuilder result = new SkillBuilder(null, com.prirevik.voxelgo.simulation.skills.generic.DamageType.FIXED);
		result.modifier.setChainable(false).setDamageType(DamageType.NONE);
		result.instant = true;
		result.fixedValue = amount;
		return result;
	}

	/** Creates a partily constructed damage action with the given type. */
	public static SkillBuilder forDamage(DamageType type, float amount, SkillInstance optional) {
		SkillBuilder result = forDamageType(type, amount);
		result.owner = optional;
		return result;
	}

	/** Creates a partily constructed damage action with the given type. */
	public static SkillBuilder forDamageType(DamageType type, float amount) {
		SkillBuilder result = new SkillBuilder(null, com.prirevik.voxelgo.simulation.skills.generic.DamageType.FIXED);
		result.modifier.setDamageType(type).setState(EventState.DAMAGE);
		result.fixedValue = amount;
		return result;
	}

	/** Force this value to be not targetable. */
	public final SkillBuilder setNotTargetable(boolean result) {
		targetable = false;
		return this;
	}

	/** Whether this skill can target the specified entity, based on the skill origin power. */
	@Override
	public final boolean canTarget(GameEntity t) {
		// A forced value overrides every other check.
		if (targetable != null) {
			return targetable;
		}
		if (owner == null) {
			return false;
		}
		if (owner instanceof SpellCleaveSkill) {
			return false;
		}
		if (!(t instanceof BattleUnit)) {
			return false;
		}
		return SpellCleaveSkill.isActive(SkillStats.getRarityForSkill(owner.getSkill(), ((BattleUnit)t).getUnitInfo()));
	}

	/**
	 * Ignores its argument and always turns tracking off.
	 */
	public final SkillBuilder disableTracking(boolean result) {
		this.tracked = false;
		return this;
	}

	/** Whether the hit is being tracked for this builder. */
	public final boolean isTracked() {
		return this.tracked;
	}

	public final SkillBuilder setSkipCasting(boolean skipCasting) {
		this.skipCasting = skipCasting;
		return this;
	}

	/** Whether this skill can hit the specified entity. */
    @Override
    public final boolean canHit(GameEntity t) {
	      // Only basic attack skills that are not melee cleave skills can hit, and only battle
	      // units.
	      if (this.owner == null) {
	         return false;
	      } else if (this.owner instanceof MeleeCleaveSkill) {
	         return false;
	      } else if (!(t instanceof BattleUnit)) {
	         return false;
	      } else {
	         return this.owner instanceof BasicAttackSkill;
	      }
    }

	/** The pooled context that createAttack fills and returns. */
	@Override
	public final AttackContext getContext() {
		return this.modifier;
	}

	@Override
	public final boolean isFinished() {
		return this.finished;
	}

}
