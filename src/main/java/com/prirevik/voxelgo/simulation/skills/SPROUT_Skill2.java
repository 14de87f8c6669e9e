/*
 * Skill that casts at the closest enemy and plants a SpellwatchBuff on every opposing unit during
 * initialisation. Those buffs share this skill's spellwatchDamage builder, which is
 * package-visible so they can set its bonus before dealing damage. Casting schedules three delayed
 * spawn tasks, and each hit from the main damage source plays an impact effect through onHit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import java.util.Iterator;

public class SPROUT_Skill2 extends CastingSkill implements HitListener {
   /**
    * Written by each SpellwatchBuff on trigger and used for the damage it deals.
    */
   SkillBuilder spellwatchDamage;

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.enemyOnly);
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

   @Override
   public final void onInit() {
      super.onInit();
      this.damageSource.setDamage(SkillStats.getStatX(this));
      this.spellwatchDamage = new SkillBuilder(this, DamageType.PRIMARY);
      // Only units that are opposing at init time get a buff; each buff holds its own unit as
      // holder.
      Iterator iterator = TargetSelector.getOpposingUnits(this.owner).iterator();

      while(iterator.hasNext()) {
         BattleUnit enemy = (BattleUnit)iterator.next();
         enemy.addBuff(new SPROUT_Skill2$SpellwatchBuff(this, enemy), this.owner);
      }

      if(this.chainedSkill != null) {
         // With a chain, the main damage gains chained stat X as a flat bonus on top of base
         // damage X.
         this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
      }

      // Registers this skill as a listener on its damage source, which is what lets onHit below
      // run.
      this.damageSource.addListener(this);
   }

   @Override
   protected final void applyEffect(String event) {
      int remaining = 3;
      int index = 0;

      // three spawns, each delayed 250 further than the last
      while(remaining > 0) {
         // Index 0, 1, 2 gives delays of 0, 250 and 500; each task gets a new SproutSpawnTask
         // bound to this skill.
         this.owner.addAction(SimulationFactory.createDelayedRunnable(this.owner, index * 250, new SproutSpawnTask(this)));
         --remaining;
         ++index;
      }

   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
      EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.LeafBaby_Skill2_ActiveImpact));
   }
}
