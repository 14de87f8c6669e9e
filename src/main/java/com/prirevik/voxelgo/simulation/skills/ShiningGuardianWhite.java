package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Makes the guardian immune, blesses allies and, with the epic, blinds and damages all enemies.
 */
public class ShiningGuardianWhite extends TimedSkill {
   private SkillBuilder blindDamage;

   @Override
   protected final void clearPrimaryTargeting() {
      this.targeting.setRequiresTarget(false);
      this.targeting.setFacesTarget(false);
   }

   @Override
   public final void onInit() {
      super.onInit();
      // Added before the Fair Fight check, so the guardian's own status applies even when the rest
      // is skipped.
      this.unit.addBuff(new ShiningGuardianWhite$ShiningGuardianStatus(this), this.unit);
      if(!LionKnightSkill2$LionKnightFairFight.hasFairFight(this.unit)) {
         Array allies = TargetSelector.getAllies(this.unit);
         int result = BuffResult.NONE;

         for(int i = 0; i < allies.size; ++i) {
            result = BuffHelper.checkApply((BattleUnit)allies.get(i), this);
            if(result == BuffResult.SUCCESS || result == BuffResult.PARTIAL) {
               ((BattleUnit)allies.get(i)).addBuff((new BlessBuff()).setDuration(this.getMinRange()), this.unit);
            }
         }

         TargetSelector.freeArray(allies);
         if(this.epicSkill != null) {
            // Built from the epic skill, so its stats drive the blind damage.
            this.blindDamage = SkillBuilder.create(this.epicSkill, DamageType.PRIMARY);
            Object enemies;
            // Team 1 targets team two; every other team value targets team one.
            if(this.unit.getTeam() == 1) {
               enemies = this.unit.getBattle().getTeamTwoUnits();
            } else {
               enemies = this.unit.getBattle().getTeamOneUnits();
            }

            int j = 0;

            while(j < ((Array)enemies).size) {
               ((BattleUnit)((Array)enemies).get(j)).addBuff((new BlindBuff()).setDuration(this.epicSkill.getDuration()), this.unit);
               ++j;
            }

            // Damage follows the blinds, so each enemy is already blinded when hit.
            CombatHelper.dealDamageToAll(this.unit, this.blindDamage, (Array)enemies);
         }
      }
   }
}
