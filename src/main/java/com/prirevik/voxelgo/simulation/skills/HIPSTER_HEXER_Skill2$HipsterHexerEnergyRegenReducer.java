/*
 * Stat reduction buff that lowers ENERGY_REGEN_PER_SEC by the amount given at construction, passed
 * to StatReductionBuff as a one-entry map. Its stacking hooks treat only instances of exactly this
 * class as the same buff. A same-class buff gets REPLACE and any other buff gets STACK, while the
 * stack action is REFRESH in every case.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class HIPSTER_HEXER_Skill2$HipsterHexerEnergyRegenReducer extends StatReductionBuff {
   private HIPSTER_HEXER_Skill2 owner;
   /**
    * This map holds the single regen entry and is handed to setStatReductions by the constructor.
    */
   private ObjectFloatMap<ItemStat> regenByStat = new ObjectFloatMap<>();

   public HIPSTER_HEXER_Skill2$HipsterHexerEnergyRegenReducer(HIPSTER_HEXER_Skill2 owner, float amount) {
      this.owner = owner;
      this.regenByStat.put(ItemStat.ENERGY_REGEN_PER_SEC, amount);
      this.setStatReductions(this.regenByStat);
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff buff, GameEntity entity) {
      // The exact class check excludes subclasses, which the instanceof test alone would accept.
      return buff instanceof HIPSTER_HEXER_Skill2$HipsterHexerEnergyRegenReducer && buff.getClass() == this.getClass();
   }

   @Override
   protected final int getStackRule(LabeledBuff buff, GameEntity entity) {
      return buff.getClass() == this.getClass()?BuffResult2.REPLACE:BuffResult2.STACK;
   }

   @Override
   protected final int getStackAction(LabeledBuff buff, GameEntity entity) {
      return BuffKind.REFRESH;
   }
}
