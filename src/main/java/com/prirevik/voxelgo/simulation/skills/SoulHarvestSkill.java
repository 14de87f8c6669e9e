package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

import java.util.Iterator;

/**
 * Soul Collector's first skill (SOUL_COLLECTOR_1). Its stat X is the damage of the Soul Collector
 * basic attack, and while the owner has it the basic attack binds souls. A cast damages each
 * target and puts a Soul Bond on it through the basic attack.
 */
public class SoulHarvestSkill extends CastingSkill {
   private SOUL_COLLECTOR_BASIC basic;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.basic = (SOUL_COLLECTOR_BASIC)this.owner.findSkill(AbilityType.SOUL_COLLECTOR_0);
   }

   @Override
   protected final void applyEffect(String event) {
      Iterator iterator = this.targets.iterator();

      while(iterator.hasNext()) {
         GameEntity target = (GameEntity)iterator.next();
         CombatHelper.doDamage(this.owner, this.damageSource, target);
         // Without the basic attack there is no one to hold the bond, so only the damage lands.
         if(this.basic != null) {
            this.basic.addSoulBond(target, 1);
         }

         EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.Soul_Collector_Skill1_Impact));
      }

   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
