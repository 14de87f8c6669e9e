/*
 * Curse ward that Bone Baron's second skill puts on its owner: it reacts to buffs being added,
 * returns true for any ICursed one and false otherwise, and reports itself as non-blocking under a
 * fixed label.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class BONE_BARRON_Skill2$BoneBaronNoCurse implements IOtherBuffAddAwareBuff {
   private BONE_BARRON_Skill2 skill;

   public BONE_BARRON_Skill2$BoneBaronNoCurse(BONE_BARRON_Skill2 skill) {
      this.skill = skill;
   }

   // Rejects every curse that would be added to the holder.
   @Override
   public final boolean onOtherBuffAdd(GameEntity holder, GameEntity source, LabeledBuff buff) {
      return buff instanceof ICursed ? true : false;
   }

   @Override
   public final String getLabel() {
      return "Bone Baron No Curse";
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }
}
