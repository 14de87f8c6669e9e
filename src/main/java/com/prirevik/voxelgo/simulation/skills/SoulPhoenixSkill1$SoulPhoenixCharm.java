/*
 * A charm buff tied to the soul phoenix skill that made it. It passes scale, value and the
 * charming unit to CharmBuff, and keeps a reference to that skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;

public class SoulPhoenixSkill1$SoulPhoenixCharm extends CharmBuff {
   private SoulPhoenixSkill1 skill;

   public SoulPhoenixSkill1$SoulPhoenixCharm(SoulPhoenixSkill1 phoenixSkill, float charmScale, float charmValue, BattleUnit charmer) {
      super(charmScale, charmValue, charmer);
      this.skill = phoenixSkill;
   }
}
