/*
 * Buff placed on an ally that surrounds it with three orbiting orbs and fires lightning chains
 * from its attacks. setOrbCount and bindSkill must run before the buff is added: the first creates
 * the orb array and the second sets the hit counter. onAdded spawns the orbs and onRemove takes
 * them back out of their owner. Each pinned attack lowers the counter, and at zero the counter
 * resets, effects are sent and projectiles hit enemies near the defender.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnAttackingStatus;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.OrbitalMotion;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import java.util.Comparator;

import aurelienribon.tweenengine.TweenEquations;

public class SparkPhoenixSkill2$SparkPhoenixOrbs extends SkillStatus implements IAddAwareBuff, IBuff, IOnAttackingStatus, IRemoveAwareBuff {
   private float orbCount;
   private Array<SceneObject> orbs;
   private int hitCounter;
   private Comparator<BattleUnit> targetOrder = new SparkOrbDistanceComparator(this);
   private SkillBuilder chainDamage;

   @Override
   public final SkillStatus setSkill(SkillInstance instance) {
      // Any SkillInstance that is not a SparkPhoenixSkill2 fails this cast with a
      // ClassCastException.
      return this.bindSkill((SparkPhoenixSkill2)instance);
   }

   // The requested count is ignored; the buff always spawns three orbs
   public final SparkPhoenixSkill2$SparkPhoenixOrbs setOrbCount(int count) {
      this.orbCount = 3.0F;
      this.orbs = new Array<>(3);
      return this;
   }

   public final SkillStatus<SparkPhoenixSkill2> bindSkill(SparkPhoenixSkill2 skill) {
      // The counter starts at the Y stat truncated to an int; Y of 4.0 means the fourth pinned
      // attack fires a chain.
      this.hitCounter = (int)SkillStats.getStatY(skill);
      this.chainDamage = SkillBuilder.create(skill, DamageType.PRIMARY);
      return super.setSkill(skill);
   }

   @Override
   public final void onAdded(GameEntity holder, GameEntity source) {
      for(int i = 0; (float)i < this.orbCount; ++i) {
         // Each orb is spawned at the holder's position on behalf of the source unit, using the
         // skill's element.
         SceneObject orb = ProjectileSpawner.createProjectileAtPoint(source, holder.getPosition(), ((SparkPhoenixSkill2)this.skill).getSkillElement());
         SimulationFactory.createOrbitEffect(orb, holder, 0.3F, 0.7F, 0.5F, 0.5F, 0.333F, 2.0F, 360.0F / this.orbCount * (float)i, 5000L).setHeightCurve(TweenEquations.easeInOutQuad);
         // Orbs are spaced by 360 divided by the orb count, so three orbs start at 0, 120 and 240
         // degrees, each with a 5000 ms orbit.
         OrbitalMotion motion = SimulationFactory.createOrbitEffect(orb, holder, 0.3F, 0.7F, 0.5F, 0.5F, 0.333F, 2.0F, 360.0F / this.orbCount * (float)i, 5000L);
         // Ping-pong with an ease-in-out height curve makes the orb bob up and down as it circles.
         motion.setPingPong(true);
         motion.setHeightCurve(TweenEquations.easeInOutQuad);
         orb.addAction(motion);
         this.orbs.add(orb);
      }

   }

   @Override
   public final void onRemove(GameEntity holder) {
      for(int i = 0; i < this.orbs.size; ++i) {
         SceneObject orb = this.orbs.get(i);
         // Each orb is removed through its own owner.
         orb.getOwner().removeProjectile(orb);
      }

   }

   @Override
   public final void onAttacking(GameEntity attacker, GameEntity defender, AttackContext context) {
      // Only attacks whose context is pinned count toward the chain.
      if(context.isPinned()) {
         this.hitCounter--;
         // Every few qualifying attacks a lightning chain jumps to nearby units
         if(this.hitCounter <= 0) {
            // The counter is reset to Y before the chain fires, so the next chain again needs Y
            // qualifying attacks.
            this.hitCounter = (int)SkillStats.getStatY((SparkPhoenixSkill2)this.skill);
            EventBus.send(EffectFactory.createLabeledEntityEvent(attacker, FrameSequences.getPath("surge_phoenix_skill2_impact")));
            EventBus.send(EffectFactory.createTargetConfig(attacker, "HitLocation", ParticleEffect2.SurgePhoenix_skill2_lightning_chain, 1.0F, 2.0F, true, false));
            // Enemies are gathered relative to the skill's owner unit and must lie within the
            // skill's min range of the defender.
            Array targets = TargetSelector.findEnemiesInBounds(((SparkPhoenixSkill2)this.skill).getOwnerUnit(), RangeCondition.ofObject(defender, ((SparkPhoenixSkill2)this.skill).getMinRange()));
            targets.sort(this.targetOrder);

            // Up to Z plus one targets are hit, in targetOrder; Z of 2 hits at most three units,
            // or fewer if fewer are found.
            for(int i = 0; (float)i < SkillStats.getStatZ((SparkPhoenixSkill2)this.skill) + 1.0F && i < targets.size; ++i) {
               // Each bolt starts at the attacker's position and deals damage from the skill's
               // getDamageSource.
               ProjectileSpawner.launchProjectile(attacker, attacker.getPosition(), BaseProjectileEffect.NOOP, AttackVariant.DUMBLEDORE_2, (GameEntity)targets.get(i), null, ((SparkPhoenixSkill2)this.skill).getDamageSource());
               EventBus.send(EffectFactory.createTargetConfig((GameEntity)targets.get(i), "HitLocation", ParticleEffect2.SurgePhoenix_skill2_lightning_hit, 1.0F, 2.0F, true, false));
            }

            // The result array goes back through freeArray once the chain is done.
            TargetSelector.freeArray(targets);
         }
      }

   }
}
