/*
 * A cast that fires one projectile at each current target and acts as its own hit listener.
 * refreshChained stores the owner's side from findOwnSide in targets5, registers this skill on the
 * damage source, finds the basic attack, and places a death watcher on the owner. Each hit adds
 * bond stacks equal to the X stat to the target and plays an impact effect. The death watcher
 * later turns full deaths of units in targets5 into SoulStew stacks.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import java.util.Iterator;

public class SOUL_COLLECTOR_Skill2 extends CastingSkill implements HitListener {
   /**
    * Filled on each refreshChained from findOwnSide; the death watcher checks full deaths against
    * this list by reference.
    */
   Array<BattleUnit> targets5;
   /**
    * Used to create new bonds, so refreshChained has to run before the first hit.
    */
   private SOUL_COLLECTOR_BASIC basic;


   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.targets5 = TargetSelector.findOwnSide(this.owner);
      // Registering this skill routes each projectile hit on damageSource to onHit.
      this.damageSource.addListener(this);
      this.basic = (SOUL_COLLECTOR_BASIC)this.owner.findSkill(AbilityType.SOUL_COLLECTOR_0);
      this.owner.addBuff(new SOUL_COLLECTOR_Skill2$SoulCollectorDeathWatcher(this), this.owner);
   }

   @Override
   protected final void applyEffect(String event) {
      // Each chosen target gets its own projectile, and all of them share the same damageSource.
      Iterator iterator = this.targets.iterator();

      while(iterator.hasNext()) {
         GameEntity target = (GameEntity)iterator.next();
         ProjectileSpawner.createProjectileAtTarget(this.owner, target, AttackVariant.SOUL_COLLECTOR_SKILL_2, this.damageSource);
      }

   }

   @Override
   public final void clearPrimaryTargeting() {
      // super.clearPrimaryTargeting is not called here; the only change is an enemy-only filter.
      this.primaryProfile.addFilter(TargetSelector.enemyOnly);
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
      if(target.hasBuffOfType(SOUL_COLLECTOR_BASIC$SoulBondBuff.class)) {
         // The X stat is truncated to int, so X 2.0 adds two stacks to an existing bond.
         target.getBuffOfType(SOUL_COLLECTOR_BASIC$SoulBondBuff.class).addStacks((int)SkillStats.getStatX(this));
      } else {
         // With no bond yet, addSoulBond creates one with that count, or does nothing if the basic
         // attack has no soul collector.
         this.basic.addSoulBond(target, (int)SkillStats.getStatX(this));
      }

      // The impact effect is sent on every hit, whether or not the target already had a bond.
      EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.Soul_Collector_Skill2_Impact));
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
