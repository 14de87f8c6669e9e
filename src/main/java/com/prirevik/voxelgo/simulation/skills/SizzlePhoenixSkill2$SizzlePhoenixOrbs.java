/*
 * Interval status from SizzlePhoenixSkill2 that spawns orbs circling its holder. On each tick it
 * damages the holder's enemies found through the skill's range filter, and it sends a looping
 * pulse effect. init must be called before the buff is added, because onAdded fills the array init
 * creates. onRemove takes each spawned orb off its owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleSkillIntervalStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.OrbitalMotion;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.util.GdxPools;

public class SizzlePhoenixSkill2$SizzlePhoenixOrbs extends SimpleSkillIntervalStatus<SizzlePhoenixSkill2> implements IAddAwareBuff, IBuff, IRemoveAwareBuff {
   private long pulseTimer;
   private float orbCount;
   private boolean effectPlayed;
   private Array<SceneObject> orbs;

   /**
    * Sets three orbs and an array sized for them, whatever count is passed.
    */
   public final SizzlePhoenixSkill2$SizzlePhoenixOrbs init(int count) {
      this.orbCount = 3.0F;
      this.orbs = new Array<>(3);
      return this;
   }

   @Override
   public final void onAdded(GameEntity target, GameEntity source) {
      //生成环绕目标的光球
      for(int i = 0; (float)i < this.orbCount; ++i) {
         SceneObject orb = ProjectileSpawner.createProjectileAtPoint(source, target.getPosition(), this.skill.getSkillElement());
         OrbitalMotion orbit = SimulationFactory.createOrbitEffect(orb, target, 0.5F, 0.5F, 0.0F, 0.5F, 2.0F, 0.0F, 360.0F / this.orbCount * (float)i, 750L);
         orbit.setHeightCurve(aurelienribon.tweenengine.TweenEquations.easeInOutQuad);
         OrbitalMotion bobbing = SimulationFactory.createOrbitEffect(orb, target, 0.5F, 0.5F, 0.5F, 0.5F, 2.0F, 0.0F, 360.0F / this.orbCount * (float)i + 90.0F, 750L);
         bobbing.setPingPong(true);
         bobbing.setHeightCurve(aurelienribon.tweenengine.TweenEquations.easeInOutQuad);
         orb.addAction(orbit);
         orb.addAction(bobbing);
         this.orbs.add(orb);
      }

   }

   @Override
   protected final void onTick(GameEntity entity) {
      // Each tick hits the holder's enemies that pass the skill's filter, then returns the pooled
      // array.
      Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(entity, this.skill.filter);
      CombatHelper.doDamage(entity, this.skill.getDamageSource(), targets);
      GdxPools.freeArray(targets);
   }

   @Override
   public final void onUpdate(GameEntity entity, long delta) {
      super.onUpdate(entity, delta);
      // pulseTimer starts at zero, so the first update sends the looping pulse effect and sets the
      // timer to 1300.
      if (this.pulseTimer <= 0L) {
         EventBus.send(EffectFactory.createLabeledEntityEvent(entity, FrameSequences.getPath("spark_phoenix_skill2_orbs_1300_b")).setLooping(true));
         this.effectPlayed = false;
         this.pulseTimer += 1300L;
      }

   }

   @Override
   public final void onRemove(GameEntity entity) {
      for(int i = 0; i < this.orbs.size; ++i) {
         SceneObject orb = this.orbs.get(i);
         // Orbs are removed from their owners when the buff ends.
         orb.getOwner().removeProjectile(orb);
      }

   }

}
