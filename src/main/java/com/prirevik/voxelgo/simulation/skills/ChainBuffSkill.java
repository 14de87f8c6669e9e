/*
 * When refreshChained finds a chained skill, this attack builds selector from that skill's PRIMARY
 * stats and adds a NearbySplashHandler to damageSource. If there is no chained skill, neither step
 * happens and selector keeps its earlier value.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ChainBuffSkill extends BasicAttackSkill {

   /**
    * Package-private, so other classes in this package can read it directly.
    */
   SkillBuilder selector;


   @Override
   protected final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.chainedSkill != null) {
         this.selector = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
         this.damageSource.addListener(new NearbySplashHandler(this));
      }

   }
}
