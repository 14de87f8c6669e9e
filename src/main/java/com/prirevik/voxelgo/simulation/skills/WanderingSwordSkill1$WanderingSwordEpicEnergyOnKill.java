/*
 * Added to the owner by refreshChained only when a chained skill is present. On each kill it asks
 * tryAddEnergy to give the killer 100 energy, then removes any execute mark left on the victim.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyOnKillBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WanderingSwordSkill1$WanderingSwordEpicEnergyOnKill extends EnergyOnKillBuff {

   private WanderingSwordSkill1 skill;

   protected WanderingSwordSkill1$WanderingSwordEpicEnergyOnKill(WanderingSwordSkill1 skill) {
      this.skill = skill;
   }

   @Override
   public void onKill(GameEntity killer, GameEntity target) {
      CombatHelper.tryAddEnergy(killer, killer, 100f, false, false, false, this);
      target.removeBuffsOfType(WanderingSwordSkill1$ExecuteTarget.class);
   }
}
