/*
 * A hit listener for StunOrSlowSkill1 that rolls the skill's hit chance against each hit entity. A
 * passing roll applies a stun, and a failing one applies a slow. Both last the skill's power cost
 * and are credited to its owner unit, so each hit gives exactly one of the two.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class StunOrSlowListener implements HitListener {
   private StunOrSlowSkill1 owner;

   StunOrSlowListener(StunOrSlowSkill1 skill) {
      this.owner = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity hit, AttackContext context) {
      // The roll is made per hit, so units hit by the same cast can get different debuffs.
      if(this.owner.rollHitChance(hit)) {
         hit.addBuff((new SimpleStunBuff()).setDuration(this.owner.getPowerCost()), this.owner.getOwnerUnit());
      } else {
         hit.addBuff((new Slow()).setDuration(this.owner.getPowerCost()), this.owner.getOwnerUnit());
      }

   }
}
