/*
 * A hit listener tied to one MagicShrekSkill1. Each entity it hits gets a MagicShrekEnergyOnDeath
 * buff bound to that skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class MagicShrekEnergyListener implements HitListener {
   private MagicShrekSkill1 skill;

   MagicShrekEnergyListener(MagicShrekSkill1 skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity hit, AttackContext context) {
      // The buff is credited to the skill's owner unit, not to the hit source.
      hit.addBuff(new MagicShrekSkill1$MagicShrekEnergyOnDeath(this.skill), this.skill.getOwnerUnit());
   }
}
