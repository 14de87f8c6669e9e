/*
 * Debuffs each unit the skill's attack hits: it adds a stat reducer whose intensity is the skill's
 * active level, and when a chained skill exists it also adds a DefenselessDebuff and removes the
 * unit's damage mitigation buffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

import java.util.Iterator;

final class RocktessaSkill1Handler implements HitListener {

   private ROCKTESSA_Skill1 skill;


   RocktessaSkill1Handler(ROCKTESSA_Skill1 skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
      // Nothing is applied when the target is null or damageSource is null.
      if(target != null && this.skill.damageSource != null) {
         // Intensity is the level as a float, so level 3 gives 3.0.
         target.addBuff((new ROCKTESSA_Skill1$RocktessaStatReducer(this.skill)).setDuration(this.skill.getEffectDuration()).setIntensity((float)this.skill.getActiveLevel()), this.skill.owner);
         if(this.skill.chainedSkill != null) {
            // Duration and intensity here come from the chained skill, not this one.
            target.addBuff((new DefenselessDebuff()).setDuration(this.skill.chainedSkill.getEffectDuration()).setIntensity((float)this.skill.chainedSkill.getActiveLevel()), this.skill.owner);
            // Every buff of type IDamageMitigation found on the target is removed one by one.
            if(target.hasBuffOfType(IDamageMitigation.class)) {
               Iterator mitigations = target.getBuffsOfType(IDamageMitigation.class).iterator();

               while(mitigations.hasNext()) {
                  IDamageMitigation mitigation = (IDamageMitigation)mitigations.next();
                  target.removeBuff(mitigation);
               }
            }
         }
      }

   }
}
