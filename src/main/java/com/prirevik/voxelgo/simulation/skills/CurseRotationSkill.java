/*
 * Channeled skill that, on each channel tick, steps to the next unit in its target list and drops
 * entries that are null, dead or untargetable. It then chases and hits the first valid unit,
 * either with a projectile of the skill element or with direct damage. A listener added at init
 * makes every hit through the channel damage source also copy a Cursed buff onto the unit hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.Skill1ChannelingSkill;
import com.prirevik.voxelgo.simulation.targeting.ConeFilter;

public class CurseRotationSkill extends Skill1ChannelingSkill {
	/**
	 * Starts at -1 so the first tick's increment lands on slot 0. The value persists between
	 * ticks, so successive ticks walk round the list.
	 */
	private int targetIndex = -1;

	public CurseRotationSkill() {
		super();
	}

	protected final void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.inBounds);
		// The cone filter is registered but set not in use, so only the bounds filter and the
		// required-target rule shape the choice.
		primaryProfile.addFilter(ConeFilter.ofAngle(60.0F).setInUse(false));
		primaryProfile.setRequiresTarget(true);
	}

	protected final void onInit() {
		super.onInit();
		// The curse duration is read from getPowerCost once, here at init, and reused for every
		// later hit.
		channelDamageSource.addListener(new BuffCopyEffect((new Cursed()).setDuration(this.getPowerCost())));
	}

	protected final void onChannelTick() {
		// For example, with 3 targets and the index at 2, this tick goes back to slot 0.
		this.targetIndex = (this.targetIndex + 1) % this.targets.size;

		do {
			BattleUnit nextTarget = null;
			// A unit passes only if it is non-null, has health above zero and has no
			// UntargetableBuff. An empty list also enters this branch with nextTarget still null,
			// and that ends the channel below.
			if (this.targets.size <= 0 || (nextTarget = this.targets.get(this.targetIndex)) != null && !(nextTarget.getHealth() <= 0.0F) && !nextTarget.hasBuffOfType(UntargetableBuff.class)) {
				if (nextTarget == null) {
					endChanneling();
					return;
				}
				AiDispatcher.chase(owner, nextTarget);
				// An element other than null or NONE sends a projectile carrying the channel
				// damage; otherwise the damage is dealt at once.
				if (getSkillElement() != null && getSkillElement() != AttackVariant.NONE) {
					ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, getSkillElement(), nextTarget, null, channelDamageSource);

					return;
				}else {
					CombatHelper.doDamage(owner, channelDamageSource, nextTarget);
					return;
				}

			}

			// drop dead or untargetable units and wrap the index around
			this.targets.removeIndex(this.targetIndex);
			// After a removal the next unit slides into the same slot, so the index only resets to
			// 0 when it now runs past the end.
			if (this.targetIndex >= this.targets.size) {
				this.targetIndex = 0;
			}
		} while(true);
	}
}
