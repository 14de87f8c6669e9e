/*
 * Applies or lengthens a stun when a bola lands, and reports which of the two happened through the
 * AttackContext state.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.HitListener;

final class PantherStalkerBolaHitHandler implements HitListener {

   private PantherStalkerSkill2 skill;


   private PantherStalkerBolaHitHandler(PantherStalkerSkill2 skill) {
      this.skill = skill;
   }

   /**
    * Package-visible entry point; the byte argument is ignored and only the skill is kept.
    */
   PantherStalkerBolaHitHandler(PantherStalkerSkill2 skill, byte marker) {
      this(skill);
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
      if(!target.hasBuffOfType(PantherStalkerSkill2$PantherStalkerBolaStun.class)) {
         target.addBuff((new PantherStalkerSkill2$PantherStalkerBolaStun()).setDuration(this.skill.getEffectDuration()), this.skill.owner);
         context.setState(EventState.APPLIED);
      } else {
         context.setState(EventState.REFRESHED);
         PantherStalkerSkill2$PantherStalkerBolaStun stun = (PantherStalkerSkill2$PantherStalkerBolaStun)target.getBuffOfType(PantherStalkerSkill2$PantherStalkerBolaStun.class);
         stun.setDuration(stun.getDuration() + this.skill.getEffectDuration());
      }

   }
}
