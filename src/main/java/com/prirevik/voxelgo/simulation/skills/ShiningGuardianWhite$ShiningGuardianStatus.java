/*
 * Status the white guardian puts on itself: invincible, untargetable, and refusing every
 * simulation action hook. When combat is done it removes a status of its own type from the owner.
 * It then turns the guardian's unit inactive if no other living unit is left in the list it
 * checks.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.buff.IOnCombatDoneBuff;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ShiningGuardianWhite$ShiningGuardianStatus extends SimpleDurationBuff implements IDeathAwareBuff, IInvincible, IOnCombatDoneBuff, IUninteruptableStatus, IUntargetable {
   private ShiningGuardianWhite guardian;

   public ShiningGuardianWhite$ShiningGuardianStatus(ShiningGuardianWhite guardian) {
      this.guardian = guardian;
   }

   @Override
   public final void onCombatDone(GameEntity owner) {
      // Looks the status up by type on the owner, so the first such instance found is the one
      // removed.
      ShiningGuardianWhite$ShiningGuardianStatus status = owner.getBuffOfType(ShiningGuardianWhite$ShiningGuardianStatus.class);
      if(status != null) {
         owner.removeBuff(status);
      }

      Object allies;
      // Team 2 reads the owner's other units; any other team reads its units.
      if(this.guardian.owner.getTeam() == 2) {
         allies = this.guardian.owner.getOwner().getOtherUnits();
      } else {
         allies = this.guardian.owner.getOwner().getUnits();
      }

      int count = 0;

      for(int i = 0; i < ((Array)allies).size; ++i) {
         BattleUnit ally = (BattleUnit)((Array)allies).get(i);
         // The guardian's own unit and dead units are not counted.
         if(ally != this.guardian.owner && ally.isAlive()) {
            ++count;
         }
      }

      // no living ally besides the guardian itself
      if(count <= 0) {
         this.guardian.owner.setActive(false);
      }

   }

   @Override
   public final void onDeath(GameEntity attacker, boolean instant) {
      // Death only writes a debug log line; nothing else happens.
      SkillInstance.LOG.debug("April fools");
   }

   @Override
   public final boolean isInvincible() {
      return true;
   }

   @Override
   public final boolean canTarget(TargetFilter filter) {
      // Returns false for any filter.
      return false;
   }

   @Override
   public final boolean onSimActionAddSource(SimulationTask<?> action, GameEntity actor, boolean forceSimFirst) {
      // All three action hooks return false regardless of action or actor.
      return false;
   }

   @Override
   public final boolean onSimActionAddTarget(SimulationTask<?> action, GameEntity actor, boolean forceSimFirst) {
      return false;
   }

   @Override
   public final boolean onSimActionAdd(GameEntity actor, boolean forceSimFirst, boolean immediately) {
      return false;
   }
}
