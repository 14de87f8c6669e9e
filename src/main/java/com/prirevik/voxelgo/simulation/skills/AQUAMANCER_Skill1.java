/*
 * Casts a heal over time on every unit on the owner's side. For each target, a fraction of its
 * undebuffed max HP comes from stat Y, or from stat X when rollHitChance returns true for that
 * unit. That amount goes into a fixed-amount SkillBuilder, which an AquamancerTimeHeal uses to
 * heal the unit from the owner on each tick. One swirl effect plays above the caster per cast, and
 * two splash effects play at each target. A new AquamancerTimeHeal replaces any one the unit
 * already carries.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.OffsetConfig;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class AQUAMANCER_Skill1 extends CastingSkill {
	private SkillBuilder healValue;

	@Override
	protected final void applyEffect(String targetTag) {
		Array<BattleUnit> targets = TargetSelector.findOwnSide(owner);
		Vector3 loc = owner.getPosition().cpy();
		// The offset is applied to a copy made by cpy, so the owner's own position vector is left
		// unchanged.
		loc.y += 70f;
		loc.z -= 20f;
		//cast effect

		OffsetConfig splashCharge = EffectFactory.createOffsetConfig(loc, ParticleEffect2.WaterMage_Skill1_water_swirl, this.getPowerCost(), 2.0f);
		// The swirl is sent once per cast, before the loop, so it plays only once however many
		// allies are found.
		EventBus.send(splashCharge);
		for(BattleUnit u : targets) {
			// The fraction is recomputed inside the loop because the roll is made separately for
			// each unit, so one cast can mix stat X and stat Y heals.
			float damagePercent = SkillStats.getStatY(this) * 0.01f;
			boolean crit = this.rollHitChance(u);
			if(crit) damagePercent = SkillStats.getStatX(this) * 0.01f;
			// The heal per tick scales with the target's undebuffed max HP, e.g. 0.4 × 300 gives 120. The
			// field is reassigned for every target.
			healValue = SkillBuilder.fixedDamage(damagePercent * u.getUndebuffedMaxHP());
			healValue.addListener(new OnKillHandler());
			AquamancerTimeHeal buff = new AquamancerTimeHeal(healValue,u); 
			buff.onSourceSet(this.owner);
			buff.healValue = healValue;
			// The tick interval comes from getMaxHits, while the duration is set to the power cost in
			// milliseconds.
			buff.setInterval(getMaxHits());
			buff.setDuration(this.getPowerCost());
			// The owner is passed as the buff source, which matches the owner that onTick heals
			// from.
			u.addBuff(buff, owner);

			OffsetConfig splash = EffectFactory.createOffsetConfig(u.getPosition(), ParticleEffect2.WaterMage_Skill1_enemy_watersplash, -1f, 1.0f);
			EventBus.send(splash);
			OffsetConfig droponly = EffectFactory.createOffsetConfig(u.getPosition(), ParticleEffect2.WaterMage_Skill1_enemy_droponly, -1f, 1.0f);
			EventBus.send(droponly);
		}

	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}


	/**
	 * This is an inner, non-static class, so onTick can reach the enclosing skill's owner and pass
	 * the skill itself to healFromSource.
	 */
	public class AquamancerTimeHeal extends SimpleHealOverTime {
		private int maxTicks = 4;
		private BattleUnit target;
		private boolean healed = false;
		private int ticks = 0;
		public SkillBuilder healValue;

		

		public AquamancerTimeHeal(SkillBuilder b, BattleUnit target) {
			super();
			this.healValue = b;
			this.target = target;

		}

		@Override
		protected final void onTick(GameEntity entity) {
			CombatHelper.healFromSource(AQUAMANCER_Skill1.this.owner, entity, healValue, AQUAMANCER_Skill1.this);

		}

		@Override
		protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
			// Any AquamancerTimeHeal counts as a match, whatever its source, so heals from
			// different casters are matched against each other too.
			return buff instanceof AquamancerTimeHeal;
		}
		@Override
		protected final int getStackRule(LabeledBuff buff, GameEntity source){
			// A matching heal is replaced outright rather than stacked; every other buff falls
			// back to the parent's rule.
			if(buff instanceof AquamancerTimeHeal){
				return BuffResult2.REPLACE;	
			}
			return super.getStackRule(buff, source);
		}

	}


}
