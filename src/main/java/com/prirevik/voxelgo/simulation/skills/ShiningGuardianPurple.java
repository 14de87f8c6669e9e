/*
 * Timed skill that gives every unit in the opposing list a no-hiding buff, each with its own new
 * primary damage builder. Nothing is added when the owner has Fair Fight.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ShiningGuardianPurple extends TimedSkill {
   @Override
   public final void onInit() {
      super.onInit();
      if(!LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
         Object enemies;
         // Team 1 takes the owner's other units; any other team value takes its units.
         if(this.owner.getTeam() == 1) {
            enemies = this.owner.getOwner().getOtherUnits();
         } else {
            enemies = this.owner.getOwner().getUnits();
         }

         // No roll and no duration are set here, unlike the allied buffs of the other guardians.
         for(int i = 0; i < ((Array)enemies).size; ++i) {
            ((BattleUnit)((Array)enemies).get(i)).addBuff(new ShiningGuardianPurple$ShiningGuardianNoHiding(this, SkillBuilder.create(this, DamageType.PRIMARY)), this.owner);
         }

      }
   }
}
