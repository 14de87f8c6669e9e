/*
 * Timed skill that always puts the invincible status on its own unit, then, without Fair Fight,
 * blesses allies that pass a buff roll. With a chained skill it also blinds every unit in the
 * opposing list, with no roll, and damages them all in one call.
 */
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

public class ShiningGuardianWhite extends TimedSkill {
   private SkillBuilder blindDamage;

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setRequiresTarget(false);
      this.primaryProfile.setReady(false);
   }

   @Override
   public final void onInit() {
      super.onInit();
      // Added before the Fair Fight check, so the status applies even when the rest is skipped.
      this.owner.addBuff(new ShiningGuardianWhite$ShiningGuardianStatus(this), this.owner);
      if(!LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
         Array allies = TargetSelector.findAllUnits(this.owner, TargetSelector.sameSide);
         int result = BuffResult.NONE;

         for(int i = 0; i < allies.size; ++i) {
            result = BuffHelper.rollUnitBuffResult((BattleUnit)allies.get(i), this);
            // SUCCESS or PARTIAL grants Bless for the skill's buff duration; other results skip
            // that ally.
            if(result == BuffResult.SUCCESS || result == BuffResult.PARTIAL) {
               ((BattleUnit)allies.get(i)).addBuff((new BlessBuff()).setDuration(this.getBuffDuration()), this.owner);
            }
         }

         TargetSelector.freeArray(allies);
         if(this.chainedSkill != null) {
            // Damage builder comes from the chained skill, as does the blind duration below.
            this.blindDamage = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
            Object enemies;
            // Team 1 targets the other units; any other team targets the owner's units.
            if(this.owner.getTeam() == 1) {
               enemies = this.owner.getOwner().getOtherUnits();
            } else {
               enemies = this.owner.getOwner().getUnits();
            }

            int j = 0;

            while(j < ((Array)enemies).size) {
               ((BattleUnit)((Array)enemies).get(j)).addBuff((new BlindBuff()).setDuration(this.chainedSkill.getBuffDuration()), this.owner);
               ++j;
            }

            // Blind is applied to every unit before a single damage call hits the whole array.
            CombatHelper.doDamage(this.owner, this.blindDamage, (Array)enemies);
         }
      }
   }
}
