/*
 * A damage-over-time buff carrying the aspect-weakness marker and bound to the UnicornSkill1 that
 * made it. When it moves to another target, it rebinds its owner to that target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AspectWeakness;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

class UnicornSkill1$UnicornWeakSauce extends SimpleDOT implements AspectWeakness, ITransferrable {
   private UnicornSkill1 skill;

   private UnicornSkill1$UnicornWeakSauce(UnicornSkill1 skill) {
      this.skill = skill;
   }

   UnicornSkill1$UnicornWeakSauce(UnicornSkill1 skill, byte marker) {
      this(skill);
   }

   @Override
   public final void onTransfer(BuffTarget newTarget) {
      // Throws ClassCastException if the new target is not a GameEntity.
      this.setOwner((GameEntity) newTarget);
   }
}
