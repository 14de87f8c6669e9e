/*
 * Hit listener that rewards hitting a stunned unit. When the owner has a PANTHER_STALKER_2 skill
 * of type PantherStalkerSkill2 and the target carries a SimpleStunBuff, the owner gets an
 * attack-speed buff sized by that skill's stat Y. The buff lasts 1000 ms.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class PantherStalkerStunListener implements HitListener {

   private PantherStalkerSkill0 skill;


   private PantherStalkerStunListener(PantherStalkerSkill0 skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext event) {
      SkillInstance stalkerSkill = this.skill.owner.findSkill(AbilityType.PANTHER_STALKER_2);
      // instanceof is also false when findSkill returns null, so a missing skill simply skips the
      // buff.
      if(stalkerSkill instanceof PantherStalkerSkill2 && target.hasBuffOfType(SimpleStunBuff.class)) {
         float attackSpeed = SkillStats.getStatY(stalkerSkill);
         PantherStalkerSkill0$PantherStalkerAttackSpeedBuff buff = (PantherStalkerSkill0$PantherStalkerAttackSpeedBuff)(new PantherStalkerSkill0$PantherStalkerAttackSpeedBuff(this.skill, (byte) 0)).setAttackSpeedModifier(attackSpeed);
         buff.setDuration(1000L);
         // The buff goes on the skill owner, not on the target, with the hit's source credited.
         this.skill.owner.addBuff(buff, source);
      }
   }

   /**
    * Package-visible entry that delegates to the private constructor; the byte argument is
    * ignored.
    */
   PantherStalkerStunListener(PantherStalkerSkill0 skill, byte unused) {
      this(skill);
   }
}
