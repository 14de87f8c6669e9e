/*
 * An attack-speed buff that keeps a reference to the GeodeHedgehogSkill2 that made it. Its
 * isSameBuff returns false for every buff it is compared with.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AttackSpeedBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class GeodeHedgehogSkill2$HedgehogAttackSpeed extends AttackSpeedBuff {
   private GeodeHedgehogSkill2 owner;

   public GeodeHedgehogSkill2$HedgehogAttackSpeed(GeodeHedgehogSkill2 owner) {
      this.owner = owner;
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff buff, GameEntity entity) {
      return false;
   }
}
