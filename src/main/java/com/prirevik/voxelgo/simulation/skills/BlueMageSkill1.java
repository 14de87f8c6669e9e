/*
 * Drains a share of the target's energy and spreads part of it over units on the caster's team.
 * With a chained skill, it also leaves a siphon and a DOT on the target and a VFX on the caster,
 * each lasting the chained skill's power cost. These steps share the damageSource built in
 * refreshChained and the energySiphonBuff field, which holds the last siphon so that a new cast
 * can remove it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

public class BlueMageSkill1 extends CastingSkill {
    /**
     * Last siphon this skill placed, or null; a new chained cast removes it from whichever unit
     * still holds it.
     */
    private SimpleDurationBuff energySiphonBuff;

    @Override
	protected final void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.inBounds);
		primaryProfile.setPicker(RankingOrders.ascendingRank);
	}

	@Override
	public final void refreshChained()
	{
		// Without a chained skill the damage source is left unchanged; no super refresh is called
		// here.
		if (this.chainedSkill != null) {
			this.damageSource = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
		}
	}

	@Override
	protected final void applyEffect(String loreAnimation)
	{
		Array<BattleUnit> targets;
		float drainPercent; 
		float totalDrained; 

		// With no hits left, the cast only plays the flare on the target and returns, skipping the
		// drain and the chained buffs.
		if (this.remainingHits == 0)
		{
			EventBus.send(EffectFactory.createTargetConfig(
					this.target, "HitLocation", ParticleEffect2.BlueMage_Skill1_glyph_baseFlare, 1000.0F, 1f, true, true, true));
			return;
		}
		else
		{
			boolean crit = rollHitChance(target); 
			
			// A successful hit roll uses stat X, otherwise stat Y, applied directly as a
			// multiplier on the target's energy: 80 energy with 0.3 drains 24.
			drainPercent = crit ? SkillStats.getStatX(this) : SkillStats.getStatY(this);
			totalDrained = target.getEnergy() * drainPercent;

			// drain it from the target
			CombatHelper.tryAddEnergy(this.owner, this.target, -totalDrained, false, false, false, this);

			// Recipients are the units findOwnSide returns when filtered to the caster's team.
			targets = TargetSelector.findOwnSide(owner, TeamFilter.sameTeamAs(owner));

			// split part of the drained amount among the selected units
			if (targets.size > 0) {
				// The size check avoids dividing by zero. The requested drain is split, not
				// whatever tryAddEnergy actually removed: 24 drained, stat Z of 0.5 and 3 units
				// give 4 each.
				float forEachUnit = (totalDrained * SkillStats.getStatZ(this)) / targets.size;
				for (int i=0; i < targets.size; i++)
				{
					BattleUnit T = (BattleUnit) targets.get(i);
					CombatHelper.tryAddEnergy(this.owner, T, forEachUnit, false, false, false, this);
					EventBus.send(EffectFactory.createTargetConfig(
							T, "HitLocation", ParticleEffect2.BlueMage_Skill1_glyph_attract, 1000.0F, 1f, true, true, true));

					EventBus.send(EffectFactory.createTimingState(T, ParticleEffect2.BlueMage_Skill1_glyph_base, 1000L, true, false, 1.0F, true));

				}
			}

			// targets is not used after it is freed.
			TargetSelector.freeArray(targets);
		}

		if (this.chainedSkill != null)
		{
			long duration = this.chainedSkill.getPowerCost();

			BlueMageSkill1$BlueMageSiphonVFX mageBuff;
			mageBuff = new BlueMageSkill1$BlueMageSiphonVFX();
			this.owner.addBuff(mageBuff.setDuration(duration), this.owner);

			// only one siphon is kept at a time
			if (energySiphonBuff != null) {
				// A previous siphon is removed only when it still has an owner. Its onRemove then
				// strips its own VFX from the caster, while the new VFX added above stays.
				if (energySiphonBuff.getOwner() != null) {
					energySiphonBuff.getOwner().removeBuff(energySiphonBuff);
					energySiphonBuff = null;
				}
			}

			energySiphonBuff = new BlueMageSkill1$BlueMageEnergySiphon(this, mageBuff).setDuration(duration);
			this.target.addBuff(energySiphonBuff, this.owner);
			// The DOT ticks every 1000 ms with the current damageSource and lasts as long as the
			// new siphon.
			this.target.addBuff(new BlueMageSkill1$BlueMageDot().setDamageSource(damageSource).setInterval(1000).setDuration(duration), this.owner);
		}
	}

	@Override protected final String getAnimationName() { return "skill1"; }
}
