package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * Basic attack that can heal allies when its owner has the pacifist skill, and otherwise strikes its target.
 */
public class PacifistWeaponSkill extends BasicAttackSkill {
	private SkillInstance pacifistTarget;
	private SkillBuilder pacifistBuilder;

	public PacifistWeaponSkill() {
	}

	@Override
	public void refreshChained() {
		super.refreshChained();

		// Null when the owner lacks the pacifist skill; the heal branch in applyEffect is then
		// skipped.
		this.pacifistTarget = owner.findSkill(AbilityType.PACIFIST);
		if (pacifistTarget != null) {
			// Heal amount is the pacifist skill's stat X, built as a non-chainable builder with no
			// damage type.
			pacifistBuilder = SkillBuilder.forSkillInstant(pacifistTarget, DamageType.PRIMARY);
			pacifistBuilder.addPostListener(new HealImpactListener(this));
		}
		// A new listener is added on each refresh, so repeated refreshes stack gold impact effects
		// on the damage source.
		damageSource.addListener(new GoldImpactListener(this));
	}

	protected void playGoldGlow() {
		if (shouldShowTips()) {
			EventBus.send(EffectFactory.createTargetConfig(owner, "WeaponTip", ParticleEffect2.Cleric_attack_golden_glow, 1.0f, 1.0f, true, false, false));
		}
	}

	protected void playHealGlow() {
		if (shouldShowTips()) {
			EventBus.send(EffectFactory.createTargetConfig(owner, "WeaponTip", ParticleEffect2.Cleric_attack_heal_glow, -1.0f, 1.0f, true, false));
		}
	}

	private void applyPacifistEffect() {
		if (this.getSkillElement() == AttackVariant.NONE) {
			CombatHelper.doDamage(owner, this.getDamageSource(), target);
		} else {
			ProjectileSpawner.launchProjectile(owner, null, this.projectileEffect, this.getSkillElement(), target, null, damageSource);
		}
	}

	@Override
	protected final void applyEffect(String triggerKey) {
		// With no target, nothing happens, including no glow.
		if (target == null) {
			return;
		}
		if (!this.targetingConfigured) {
			this.playGoldGlow();
			this.applyPacifistEffect();
			return;
		}
		// Falls back to attacking if the target is an enemy, every enemy in bounds is at full
		// health, or no other unit is on its side.
		if (target.getTeam() != owner.getTeam() || allEnemiesInBoundsFullHealth() || !TargetSelector.hasOtherOwnSideUnits(owner)) {
			this.playGoldGlow();
			// Picks a new target using only the first target criterion; the result is not checked
			// for null before the attack.
			target = TargetSelector.pickEnemyInBounds(owner, primaryProfile.getPicker(), primaryProfile.getFilters().get(0));
			this.applyPacifistEffect();
			return;
		}
		// Without the pacifist skill, the heal path does nothing at all.
		if (pacifistBuilder != null) {
			this.playHealGlow();
			if (getSkillElement() == AttackVariant.NONE) {
				CombatHelper.healFromSource(owner, target, pacifistBuilder, this);
			} else {
				ProjectileSpawner.launchProjectile(owner, null, projectileEffect, getSkillElement(), target, null, pacifistBuilder);
			}
		}

	}

	/**
	 * Subclasses override this to hide the glow and impact particles.
	 */
	protected boolean shouldShowTips() {
		return true;
	}

}
