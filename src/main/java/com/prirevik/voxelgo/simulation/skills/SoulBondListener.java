package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * Puts one Soul Bond stack on each target the Soul Collector's basic attack hits.
 */
final class SoulBondListener implements HitListener {

   private final SOUL_COLLECTOR_BASIC skill;

   SoulBondListener(SOUL_COLLECTOR_BASIC skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
      this.skill.addSoulBond(target, 1);
   }
}
