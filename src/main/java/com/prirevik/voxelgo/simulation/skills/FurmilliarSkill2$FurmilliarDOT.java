/*
 * Damage-over-time buff that deals the skill's dotDamageSource from the skill's owner to the
 * buffed unit on each interval tick; the field is read at tick time.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class FurmilliarSkill2$FurmilliarDOT extends SimpleIntervalBuff {
   private FurmilliarSkill2 skill;

   public FurmilliarSkill2$FurmilliarDOT(FurmilliarSkill2 skill) {
      this.skill = skill;
   }

   @Override
   protected final void onTick(GameEntity target) {
      CombatHelper.doDamage(this.skill.owner, this.skill.dotDamageSource, target);
   }
}
