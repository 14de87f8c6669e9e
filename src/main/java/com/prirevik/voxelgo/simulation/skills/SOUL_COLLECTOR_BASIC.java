/*
 * The basic attack that grants soul bonds. refreshChained looks up the owner's SOUL_COLLECTOR_1
 * skill, uses its X stat as damage, and attaches a SoulBondListener. addSoulBond gives a target a
 * new bond or adds stacks to its existing one, and does nothing while that soul collector skill
 * has not been found.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SOUL_COLLECTOR_BASIC extends BasicAttackSkill {
   /**
    * Null until refreshChained finds SOUL_COLLECTOR_1; addSoulBond and the bond's death hooks
    * check it before acting.
    */
   SoulHarvestSkill soulCollector;
   /**
    * Replaced by SoulBondBuff each time a bond is transferred.
    */
   protected SkillBuilder damage;


   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.owner != null && this.owner.findSkill(AbilityType.SOUL_COLLECTOR_1) != null) {
         this.soulCollector = (SoulHarvestSkill)this.owner.findSkill(AbilityType.SOUL_COLLECTOR_1);
         this.damageSource.setDamage(SkillStats.getStatX(this.soulCollector));
      }

      this.damageSource.addListener(new SoulBondListener(this));
   }

   public final void addSoulBond(GameEntity target, int stacks) {
      if(target != null && this.soulCollector != null) {
         if(target.hasBuffOfType(SOUL_COLLECTOR_BASIC$SoulBondBuff.class)) {
            target.getBuffOfType(SOUL_COLLECTOR_BASIC$SoulBondBuff.class).addStacks(stacks);
         } else {
            // The bonded unit goes first and this skill's owner second; the buff stores them as
            // its owner and target.
            target.addBuff(new SOUL_COLLECTOR_BASIC$SoulBondBuff(this, target, this.owner), this.owner);
            // a new bond already starts with one stack
            if(target.hasBuffOfType(SOUL_COLLECTOR_BASIC$SoulBondBuff.class)) {
               // For example, stacks 3 gives a new bond 1 + 2 = 3 stacks, and stacks 1 adds 0. The
               // check is repeated because the buff may not be held after addBuff.
               target.getBuffOfType(SOUL_COLLECTOR_BASIC$SoulBondBuff.class).addStacks(stacks - 1);
            }
         }

      }
   }

   @Override
   protected final String getAnimationName() {
      return "attack";
   }
}
