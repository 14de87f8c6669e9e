/*
 * Basic attack whose animation depends on the owner's rage buff. While that buff is present the
 * name is "skill1", and the counter does not change.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class OwlBearAttackSkill extends BasicAttackSkill {

   private int attackCount = 0;


   @Override
   protected final String getAnimationName() {
      if(this.owner.hasBuffOfType(OwlBearSkill1$OwlBearRageBuff.class)) {
         return "skill1";
      } else {
         // Alternates between the two attack animations
         ++this.attackCount;
         // The first non-rage call makes the count 1 and plays "attack2", the second makes it 2
         // and plays "attack1", and so on.
         return this.attackCount % 2 == 0?"attack1":"attack2";
      }
   }
}
