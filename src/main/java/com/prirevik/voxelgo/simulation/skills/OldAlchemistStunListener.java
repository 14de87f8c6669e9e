/*
 * Hit listener that puts a stun-check buff tied to the skill on each unit hit, lasting
 * getBuffDuration() and credited to the skill owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class OldAlchemistStunListener implements HitListener {

   private OldAlchemistSkill1 skill;


   OldAlchemistStunListener(OldAlchemistSkill1 skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext event) {
      target.addBuff(new OldAlchemistSkill1$OldAlchemistStunCheck(this.skill).setDuration(this.skill.getBuffDuration()), this.skill.owner);
   }
}
