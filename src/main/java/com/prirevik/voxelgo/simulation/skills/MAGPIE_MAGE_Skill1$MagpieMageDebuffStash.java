/*
 * Keeps the skill's record of debuffs to one round. It is an unclearable round-end buff on the
 * owner, and its only work is to empty seenBuffTypes, so the skill cannot cast again until new
 * debuffs are seen in the next round.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class MAGPIE_MAGE_Skill1$MagpieMageDebuffStash extends SimpleDurationBuff$SoloMaxDurationBuff implements IRoundEndBuff, IUnclearableBuff {
   private MAGPIE_MAGE_Skill1 skill;

   public MAGPIE_MAGE_Skill1$MagpieMageDebuffStash(MAGPIE_MAGE_Skill1 skill) {
      this.skill = skill;
   }

   @Override
   public final void onRoundEnd(GameEntity holder, int round) {
      // Forget the recorded debuff types at the end of each round.
      this.skill.seenBuffTypes.clear();
   }
}
