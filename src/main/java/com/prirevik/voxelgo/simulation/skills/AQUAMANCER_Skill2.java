/*
 * Heals up to maxTargets units on the owner's side at once, then puts a bubble heal over time on
 * each of them. The bubble also hangs orbiting AquamancerOrb status buffs on the unit. Reapplying
 * a bubble merges it into the existing one: its stack count rises up to a cap taken from stat W,
 * the orbs are rebuilt evenly spaced, and the per-tick heal grows. With a chained skill, two
 * targets are healed, each orb adds attack damage from the chained skill's stat X, and every merge
 * also grants a BlessBuff. Removing a bubble removes the unit's orbs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.OffsetConfig;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.OrbitalMotion;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class AQUAMANCER_Skill2 extends CastingSkill {
	private SkillBuilder healValue;
	private OffsetConfig floorEffect;
	private int maxTargets = 1;

	@Override
	protected final void applyEffect(String targetTag) {
		// The chained skill is refreshed before the orbs and the BlessBuff read its stats and
		// level below, and it raises the target count from one to two.
		if(this.chainedSkill != null){ 
			this.chainedSkill.refreshLevel(); 
			maxTargets = 2;	
		}
		// The Array is raw, so each element is cast to BattleUnit when it is read.
		Array targets = TargetSelector.findOwnSide(owner);
		targets.sort(reverseThreatOrder);
		Vector3 loc = owner.getPosition().cpy();
		loc.y += 70f;
		loc.z -= 20f;
		// The loop walks the whole sorted list but acts only on the first maxTargets entries; with
		// five allies and maxTargets 2, only indices 0 and 1 are healed.
		for(int i = 0; i < targets.size; i++) {
			if(i < maxTargets) {

				BattleUnit u = (BattleUnit)targets.get(i);
				// Stat Y is an instant heal percentage, e.g. 30 becomes 0.3 × undebuffed max HP; a
				// successful roll uses stat X instead.
				float heal = SkillStats.getStatY(this) * 0.01f;
				boolean crit = this.rollHitChance(u);
				if(crit) heal = SkillStats.getStatX(this) * 0.01f;
				healValue = SkillBuilder.fixedDamage(heal * u.getUndebuffedMaxHP());
				// The instant heal passes the target as both source and recipient, while the
				// ticking heal in onTick uses the skill owner as the source.
				CombatHelper.healFromSource(u, u, healValue, this);
				// Stat Z sets the per-tick bubble heal; for example, stat Z 10 on a unit with 500
				// undebuffed max HP heals 50 per tick.
				float bubbleHP = SkillStats.getStatZ(this) * 0.01f;
				
				healValue = SkillBuilder.fixedDamage(bubbleHP * u.getUndebuffedMaxHP());
				healValue.addListener(new OnKillHandler());

				floorEffect = EffectFactory.createOffsetConfig(u.getPosition(), ParticleEffect2.WaterMage_Skill2_watersymbol_floor, 0.02f, 1.4f);
				EventBus.send(floorEffect);

				// Stat W is truncated to an int to become the stack cap, and the constructor may
				// already add the first orb to the unit.
				AquamancerBubbleHeal buff = new AquamancerBubbleHeal(this,healValue,u, (int)SkillStats.getStatW(this)); 
				buff.onSourceSet(this.owner);
				buff.healValue = healValue;
				// setDuration receives the power cost and setInterval receives getMaxHits,
				// in the reverse order from Skill1.
				buff.setDuration(this.getPowerCost());
				buff.setInterval(getMaxHits());
				u.addBuff(buff, owner);

			}
		}




	}

	@Override
	protected final String getAnimationName() {
		return "skill2";
	}

	
	/**
	 * A static nested status buff that shows one orbiting orb and may carry an attack damage
	 * bonus. initialize must run before the buff is added, because onAdded reads orbitRadius and
	 * getAdditiveStats returns the map that initialize fills.
	 */
	public static class AquamancerOrb extends SkillStatus<AQUAMANCER_Skill2> implements IAddAwareBuff, IBuff, IRemoveAwareBuff, IStatAdditionBuff {
		private float orbitRadius = 0f;
		private SceneObject orbEffect;
		private boolean active = false;
		private AQUAMANCER_Skill2 owner;
		private ObjectFloatMap<ItemStat> statAdditions = new ObjectFloatMap();
		
		/**
		 * Callers pass 0 for the first orb and then multiples of 360 divided by the stack count,
		 * and this value is stored as orbitRadius for both orbit motions.
		 */
		public final AquamancerOrb initialize(float orbHeight, AQUAMANCER_Skill2 owner){
			this.orbitRadius = orbHeight;
			this.owner = owner;
			// The attack damage bonus is recorded only if a chained skill exists when initialize
			// runs; otherwise the map stays empty.
			if(owner.chainedSkill != null){	
				statAdditions.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatX(owner.chainedSkill));
			}
			return this;
		}

		@Override
		public final void onAdded(GameEntity entity, GameEntity source) {
			// The orb is spawned as a projectile at the unit's position, and two orbit motions are
			// built around the unit. The second motion runs ping-pong with an ease-in-out height
			// curve and is attached to the orb.
			orbEffect = ProjectileSpawner.createProjectileAtPoint(source, entity.getPosition(), AttackVariant.AQUAMANCER_ORB);
			SimulationFactory.createOrbitEffect(orbEffect, entity, .50f, 0.3f, 0.0f, .50f, 0.333f, 1f, orbitRadius, 1000L).setHeightCurve(aurelienribon.tweenengine.TweenEquations.easeInOutQuad);
			OrbitalMotion o = SimulationFactory.createOrbitEffect(orbEffect, entity, .30f, 0.7f, 0.5f, .50f, 0.333f, 1f, orbitRadius, 1000L);
			o.setPingPong(true);
			o.setHeightCurve(aurelienribon.tweenengine.TweenEquations.easeInOutQuad);
			orbEffect.addAction(o);
		}
		@Override
		public final void onRemove(GameEntity entity) {
			// The orb is marked dead and detached from its owner's projectiles, so it does not
			// outlive the buff.
			orbEffect.setAlive(false);
			orbEffect.getOwner().removeProjectile(orbEffect);
		}
		@Override
		public final ObjectFloatMap<ItemStat> getAdditiveStats()
		{
			return statAdditions;
		}

	}


	/**
	 * An inner class, so it can reach the enclosing skill's owner, chainedSkill and stats. stacks
	 * starts at 1 and is capped by maxStacks.
	 */
	public class AquamancerBubbleHeal extends SimpleHealOverTime implements IRemoveAwareBuff {
		private int maxStacks = 1;
		private int stacks = 1;
		private BattleUnit target;
		private AQUAMANCER_Skill2 source;
		public SkillBuilder healValue;

		

		public AquamancerBubbleHeal(AQUAMANCER_Skill2 source, SkillBuilder b, BattleUnit target, int maxStacks) {
			super();
			this.healValue = b;
			this.target = target;
			this.maxStacks = maxStacks;
			this.source = source;
			// Only the first bubble on a unit creates a single orb here, at offset 0; later orb
			// layouts are rebuilt in getStackRule.
			if(!target.hasBuffOfType(AquamancerOrb.class)){
				AquamancerOrb b2 = new AquamancerOrb();
				int counted = Math.max(1, stacks);
				b2.initialize(0f, AQUAMANCER_Skill2.this);
				b2.setDuration(this.getDurationMillis());
				b2.setSkill(AQUAMANCER_Skill2.this);
				b2.onSourceSet(AQUAMANCER_Skill2.this.owner);
				target.addBuff(b2, AQUAMANCER_Skill2.this.owner);
			}


		}

		@Override
		protected final void onTick(GameEntity entity) {
			CombatHelper.healFromSource(AQUAMANCER_Skill2.this.owner, entity, healValue, AQUAMANCER_Skill2.this);

		}
		@Override
		public final String getLabel()
		{
			return "AquamancerBubbleHeal (Stack " + stacks + ")";
		}
		@Override
		public final void onRemove(GameEntity entity) {
			// Every AquamancerOrb on the target is removed, not only the orbs this bubble created.
			if(target.hasBuffOfType(AquamancerOrb.class)){
				for(AquamancerOrb b : target.getBuffsOfType(AquamancerOrb.class)){
					target.removeBuff(b);
				}
			}
		}

		@Override
		protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
			return buff instanceof AquamancerBubbleHeal;
		}
		@Override
		protected final int getStackRule(LabeledBuff buff, GameEntity source){
			// When an incoming bubble matches, this buff keeps its stacks and heal, takes the
			// other bubble's duration, and reports MERGE.
			if(buff instanceof AquamancerBubbleHeal){
				// The BlessBuff is granted on every match, even at max stacks. Its intensity is
				// the chained skill's level and its duration is that skill's power cost.
				if(AQUAMANCER_Skill2.this.chainedSkill != null){
					BlessBuff b2 = new BlessBuff();
					b2.setIntensity(AQUAMANCER_Skill2.this.chainedSkill.getActiveLevel());
					b2.setDuration(AQUAMANCER_Skill2.this.chainedSkill.getPowerCost());
					b2.onSourceSet(AQUAMANCER_Skill2.this.owner);
					target.addBuff(b2, source);
				}
				// When maxStacks is 1, stacks never grows, so a merge only refreshes the duration
				// and may add a BlessBuff.
				if(stacks < maxStacks){
					stacks++;

					// All existing orbs are removed before rebuilding, so the number of orbs
					// always equals stacks after a merge.
					for(AquamancerOrb b2 : target.getBuffsOfType(AquamancerOrb.class)){
						target.removeBuff(b2);
					}
					// For example, three stacks give a 120 slice, placing orbs at 0, 120 and 240.
					float pieSlice = 360f / (float)Math.max(1, stacks);
					float lastOrb = 0;
					for(int i = 0; i < stacks; i++){

						AquamancerOrb b2 = new AquamancerOrb();
						
						b2.initialize(lastOrb, AQUAMANCER_Skill2.this);
						b2.setDuration(this.getDurationMillis());
						b2.setSkill(AQUAMANCER_Skill2.this);
						b2.onSourceSet(AQUAMANCER_Skill2.this.owner);
						target.addBuff(b2, AQUAMANCER_Skill2.this.owner);
						lastOrb += pieSlice;
					}

					float buffStrength = SkillInstance.percentToFraction(SkillStats.getStatZ(AQUAMANCER_Skill2.this));
					// Each new stack adds stat Z percent × undebuffed max HP to the per-tick heal.
					healValue = SkillBuilder.fixedDamage(healValue.getFixedValue() + buffStrength * target.getUndebuffedMaxHP());
				}

				// The duration is copied from the incoming bubble before MERGE is returned.
				this.setDurationMillis(((AquamancerBubbleHeal)buff).getDurationMillis());
				return BuffResult2.MERGE;	
			}
			return super.getStackRule(buff, source);
		}

	}

}
