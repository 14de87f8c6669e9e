/*
 * Timed skill that, unless its owner has Fair Fight, gives each ally a heal over time. Each ally
 * first passes its own buff roll. The heal amount comes from that ally's max HP. The heal removes
 * itself from the guardian's unit when combat is done.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ShiningGuardianGreen extends TimedSkill {
   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setRequiresTarget(false);
      // No target is needed and the primary profile starts out not ready.
      this.primaryProfile.setReady(false);
   }

   @Override
   public final void onInit() {
      super.onInit();
      if(!LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
         Array allies = TargetSelector.findAllUnits(this.owner, TargetSelector.sameSide);
         int result = BuffResult.NONE;

         for(int i = 0; i < allies.size; ++i) {
            // Each ally is rolled separately; only a SUCCESS or PARTIAL result gets the heal, so a
            // failed roll skips that ally without stopping the loop.
            result = BuffHelper.rollUnitBuffResult((BattleUnit)allies.get(i), this);
            if(result == BuffResult.SUCCESS || result == BuffResult.PARTIAL) {
               ((BattleUnit)allies.get(i)).addBuff((new ShiningGuardianGreen$ShiningGuardianHeal(this, SkillBuilder.fixedDamage(((BattleUnit)allies.get(i)).getMaxHP() * SkillStats.getStatX(this)))).setIntervalAndTickMode(this.getTickInterval(), true).setDuration(this.getBuffDuration()), this.owner);
            }
         }

         // The array from findAllUnits is handed back through freeArray once the loop is done.
         TargetSelector.freeArray(allies);
      }
   }
}
