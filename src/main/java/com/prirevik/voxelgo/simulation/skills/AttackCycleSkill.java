/*
 * A basic attack that deals plain damage to its target and rotates through five attack animations.
 * Each unit gets a fixed step of 1 to 4 in onInit. Every cast check advances attackIndex by that
 * step, modulo 5. getAnimationName then turns the index into a name.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class AttackCycleSkill extends BasicAttackSkill {
   private int attackIndex = 0;
   private int step = 1;

   @Override
   protected final String getAnimationName() {
      // Before the first cast check attackIndex is 0, which falls to the default and plays
      // attack1.
      int index = this.attackIndex;
      byte variant;
      switch(index) {
      case 1:
         variant = 1;
         break;
      case 2:
         variant = 2;
         break;
      case 3:
         variant = 3;
         break;
      case 4:
         variant = 4;
         break;
      case 5:
         variant = 5;
         break;
      default:
         variant = 0;
      }

      String name;
      switch(variant) {
      case 1:
         name = "attack1";
         break;
      case 2:
         name = "attack2";
         break;
      case 3:
         name = "attack3";
         break;
      case 4:
         name = "attack4";
         break;
      case 5:
         name = "attack5";
         break;
      default:
         name = "attack1";
      }

      return name;
   }

   @Override
   public final void onInit() {
      super.onInit();
      // The + binds tighter than &, so (random + entity id) & 3 gives 0 to 3 and step is 1 to 4.
      // Since 5 is prime, any of these steps visits all five animations before repeating.
      this.step = (this.owner.getOwner().getRandom().nextInt() + (int)this.owner.getEntityId() & 3) + 1;
   }

   @Override
   protected final boolean checkCastConditions() {
      // The index advances on every check, even when the base check below then fails. With step 2
      // the sequence is 0, 2, 4, 1, 3, 5, 2; the 10 % 5 = 0 case is mapped to 5, so the index
      // stays in 1 to 5.
      this.attackIndex += this.step;
      this.attackIndex %= 5;
      if (this.attackIndex == 0) {
         this.attackIndex = 5;
      }

      return super.checkCastConditions();
   }

   @Override
   protected final void applyEffect(String event) {
      CombatHelper.doDamage(this.owner, this.damageSource, this.target);
   }
}
