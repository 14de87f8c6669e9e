/*
 * Interval buff that does nothing on its ticks and only holds a position. It treats any other
 * PortalProjectileBlockerBuff as the same buff and reports SAME_TYPE when stacking with one, while
 * other buffs fall back to the base stack rule.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class GATE_KEEPER_Skill2$PortalProjectileBlockerBuff extends SimpleIntervalBuff implements LabeledBuff {
   private Vector3 position;

   GATE_KEEPER_Skill2$PortalProjectileBlockerBuff(Vector3 position) {
      this.position = position;
   }

   @Override
   protected final void onTick(GameEntity target) {
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity target) {
      return other instanceof GATE_KEEPER_Skill2$PortalProjectileBlockerBuff;
   }

   @Override
   protected final int getStackRule(LabeledBuff newBuff, GameEntity owner) {
      if (newBuff instanceof GATE_KEEPER_Skill2$PortalProjectileBlockerBuff) {
         return BuffResult2.SAME_TYPE;
      }
      return super.getStackRule(newBuff, owner);
   }
}
