/*
 * A hit listener that MarrowKingSkill2 adds to its damage source. Each entity it hits is stunned
 * for the skill's power cost, with the stun credited to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class StunOnHitListener implements HitListener {
   private MarrowKingSkill2 owner;

   StunOnHitListener(MarrowKingSkill2 skill) {
      this.owner = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity hit, AttackContext context) {
      hit.addBuff((new SimpleStunBuff()).setDuration(this.owner.getPowerCost()), this.owner.owner);
   }
}
