/*
 * Casting skill that, when its effect fires, ranks the owner's enemies by the skill's threat order
 * and sends a charm projectile at up to stat Y of them. Each of those enemies that is still alive
 * is also given a charm buff. Primary targeting only filters to units in bounds. The charm cap
 * comes from stat Y, the buff duration from the power cost, and the buff intensity from the active
 * level.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class CharmSkill extends CastingSkill {

	public CharmSkill() {
		super();
	}

	protected final void clearPrimaryTargeting() {
		this.primaryProfile.addFilter(TargetSelector.inBounds);
	}

	protected final void applyEffect(String eventName) {
		// Stat Y is truncated to an int and caps how many enemies are charmed; for example 2.9
		// gives 2, and 0 or less charms none.
		int maxCharm = (int)SkillStats.getStatY(this);
		Array potentialTargets  = TargetSelector.findEnemies(this.owner);
		// After this sort, the first enemies reached in the loop are the first ones in
		// threatOrder.
		potentialTargets.sort(this.threatOrder);

		int targetIterator = 0;

		while(targetIterator < potentialTargets.size && maxCharm > 0){

			if (targetIterator >= potentialTargets.size) {
				targetIterator = potentialTargets.size - 1;
			}

			// The projectile is sent even to an entry that is dead; only the buff below needs a
			// living unit.
			ProjectileSpawner.createProjectileAtTarget(this.owner, (GameEntity) potentialTargets.get(targetIterator), AttackVariant.INFERNESSA_SKILL_1, this.damageSource);
			if (potentialTargets.get(targetIterator) != null && ((BattleUnit) potentialTargets.get(targetIterator)).isAlive() ) {
				// The duration comes from getPowerCost and the intensity from getActiveLevel; the
				// two constructor floats are passed as given.
				SimpleDurationBuff charm = (new CharmBuff(0.0F, 0.5F, this.owner)).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
				((BattleUnit) potentialTargets.get(targetIterator)).addBuff(charm, this.owner);
			}
			// Both counters advance on every entry, dead or alive, so a dead enemy still uses up
			// one charm slot.
			--maxCharm;
			++targetIterator;
		}

	}

	protected final String getAnimationName() {
		return "skill1";
	}
}
